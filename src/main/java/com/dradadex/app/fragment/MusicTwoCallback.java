/*
 * Handles the response to a music list request for MusicTwoFragment. On success the String body is
 * parsed with Gson into a list of maps, which is stored on the fragment and wrapped in a
 * MusicTwoAdapter. That adapter is shown in the binding's RecyclerView, and the refresh layout is
 * told the load succeeded. A parse failure or a failed request ends the refresh with false
 * instead. decode is a standalone helper that turns a hex string into text by chained XOR.
 */
package com.dradadex.app.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.activity.tools.ToolsDispatchCallback;
import com.dradadex.xk.adapter.MusicTwoAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.FragmentMusicTwoBinding;
import com.dradadex.download.utils.ResponseConverter;

import java.util.ArrayList;
import java.util.HashMap;

public final class MusicTwoCallback extends ResponseConverter {
    public final MusicTwoFragment fragment;
    public final FragmentMusicTwoBinding binding;

    public MusicTwoCallback(MusicTwoFragment fragment, FragmentMusicTwoBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onSuccess(Object response) {
        // response must be the raw JSON text; the cast sits outside the try, so a
        // ClassCastException is not turned into a failed refresh.
        String body = (String) response;
        MusicTwoFragment fragment = this.fragment;
        FragmentMusicTwoBinding binding = this.binding;
        try {
            // The list is stored on the fragment first and then read back through getList, so the
            // adapter works on the list the fragment holds.
            MusicTwoFragment.setList(fragment,
                    (ArrayList) new Gson().fromJson(body, new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType()));
            // The transition is begun before setAdapter so that the row change is animated.
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new MusicTwoAdapter(MusicTwoFragment.getList(fragment));
            // Item clicks go through ToolsDispatchCallback with selector 25 and this callback as
            // its target.
            adapter.setOnItemClickListener(new ToolsDispatchCallback(25, this));
            binding.rv.setAdapter(adapter);
            // true ends the pull-to-refresh as successful only after the adapter is in place.
            binding.getRoot().finishRefresh(true);
        } catch (JsonSyntaxException | NullPointerException exception) {
            exception.printStackTrace();
            binding.getRoot().finishRefresh(false);
        }
    }

    @Override
    public final void onError(Exception exception) {
        // A failed request only stops the refresh; the list shown stays as it was.
        binding.getRoot().finishRefresh(false);
    }

    // Decodes an obfuscated hex string; each byte is chained with the previous decoded one.
    public static String decode(String s) {
        try {
            char[] hex = s.toCharArray();
            // Input is read as pairs of lowercase hex digits; an odd trailing character is dropped
            // by the integer division.
            byte[] encrypted = new byte[s.length() / 2];
            for (int i = 0; i < encrypted.length; i++) {
                int high = "0123456789abcdef".indexOf(hex[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(hex[(i * 2) + 1]);
                encrypted[i] = (byte) (high | low);
            }
            byte key = (byte)121;
            byte[] decrypted = new byte[encrypted.length];
            decrypted[0] = (byte) (encrypted[0] ^ 0x68);
            // Each byte after the first is XORed with the previous decoded byte and the key: for
            // encrypted bytes e0 and e1, d0 = e0 ^ 0x68 and d1 = e1 ^ d0 ^ 121.
            for (int i = 1; i < decrypted.length; i++) {
                decrypted[i] = (byte) (encrypted[i] ^ (decrypted[i - 1] ^ key));
            }
            return new String(decrypted, "UTF-8");
        } catch (Exception e) {
            // Empty input makes decrypted[0] throw; that error, like any other, yields an empty
            // string.
            e.printStackTrace();
            return "";
        }
    }
}
