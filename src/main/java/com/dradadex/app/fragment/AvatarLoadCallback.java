/*
 * Handles the reply to a refresh of the avatar screen, rebuilding its list from scratch. The JSON
 * is parsed, a nested object is taken from it, and then a list is taken from that object. The list
 * goes into a fresh AvatarAdapter, which replaces whatever adapter the RecyclerView had. Keys come
 * from decode applied to fixed hex strings. The refresh is finished as succeeded only when every
 * step runs.
 */
package com.dradadex.app.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.activity.tools.ToolsDispatchCallback;
import com.dradadex.xk.adapter.AvatarAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.FragmentAvatarBinding;
import com.dradadex.download.utils.ResponseConverter;

import java.util.ArrayList;
import java.util.HashMap;

public final class AvatarLoadCallback extends ResponseConverter {
    
    /**
     * Fragment whose map and list fields hold the parsed reply.
     */
    public final AvatarFragament fragment;
    public final FragmentAvatarBinding binding;
    
    public AvatarLoadCallback(final AvatarFragament fragment, final FragmentAvatarBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }
    
    // Turns the hex text into bytes and undoes the chained XOR over them.
    public static String decode(final String hex) {
        try {
            final String key = "0123456789abcdef";
            final char[] chars = hex.toCharArray();
            // Two hex digits per byte, so the output has half as many bytes as the text has
            // digits.
            final byte[] result = new byte[hex.length() / 2];
            for (int i = 0; i < result.length; i++) {
                result[i] = (byte)(((key.indexOf(chars[i * 2]) << 4) | key.indexOf(chars[i * 2 + 1])));
            }
            // The chain runs front to back: each byte after the first is XORed with the
            // already-restored byte before it and with 30.
            result[0] ^= 0x2e;
            for (int i = 1; i < result.length; i++) {
                result[i] ^= result[i - 1] ^ 30;
            }
            return new String(result, "UTF-8");
        } catch (final Exception e) {
            // Failures print the stack trace and yield an empty string.
            e.printStackTrace();
            return "";
        }
    }
    
    @Override
    public final void onSuccess(final Object object) {
        final String result = (String) object;
        try {
            // The map field is set twice: first to the whole reply, then to the nested object read
            // from it, so these two lines must stay in this order.
            AvatarFragament.setMap(fragment, new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType()));
            // Round-tripping through JSON turns Gson's generic nested value into a plain HashMap.
            AvatarFragament.setMap(fragment, new Gson().fromJson(new Gson().toJson(AvatarFragament.getMap(fragment).get(decode("5c0908"))), new TypeToken<HashMap<String, Object>>(){}.getType()));
            // The list under the second key becomes the rows for the adapter built below.
            AvatarFragament.setListmap(fragment, new Gson().fromJson(new Gson().toJson(AvatarFragament.getMap(fragment).get(decode("4f09090b0b0d"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType()));
            // Started before setAdapter, so swapping in the new adapter is animated.
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            final BaseAdapter<HashMap<String, Object>> mAdapter = new AvatarAdapter(AvatarFragament.getListmap(fragment));
            // Clicks go to a ToolsDispatchCallback built with 20 and this callback.
            mAdapter.setOnItemClickListener(new ToolsDispatchCallback(20, this));
            binding.rv.setAdapter(mAdapter);
            // Finishes the refresh as succeeded only after the adapter is set.
            binding.srl.finishRefresh(true);
        } catch (final JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            // Parse errors and missing values both finish the refresh as failed.
            binding.srl.finishRefresh(false);
        }
    }
    
    @Override
    public final void onFailure(final Exception e) {
        // A failed request leaves the current adapter in place and only ends the refresh.
        binding.srl.finishRefresh(false);
    }
}
