/*
 * Fills a PlayListFragment's grid from a server reply. The JSON is parsed and descends two levels
 * through the same decoded key to a list of maps. On success it ends the refresh on srl as
 * successful, stores the list on the fragment and binds a two-column PlayListAdapter. A parse
 * error, a null list or onFailure ends the refresh as failed and leaves the current list and
 * adapter untouched. Item taps go to a CallbackRouter built with this callback, which exposes the
 * fragment and binding as public fields.
 */
package com.dradadex.music.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.databinding.FragmentPlaylistBinding;
import com.dradadex.app.fragment.CallbackRouter;
import com.dradadex.xk.music.adapter.PlayListAdapter;
import com.dradadex.download.utils.ResponseConverter;

import java.util.ArrayList;
import java.util.HashMap;

public final class MusicFragmentCallback extends ResponseConverter {

    public final PlayListFragment fragment;
    public final FragmentPlaylistBinding binding;

    public MusicFragmentCallback(PlayListFragment fragment, FragmentPlaylistBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onSuccess(Object o) {
        String response = (String)o;
        FragmentPlaylistBinding biding = binding;
        Gson gson = new Gson();
        // Malformed JSON is caught below and the reply is ignored. Gson returns null for
        // a missing key's re-serialised "null", so the next lookup would throw
        // NullPointerException, which is caught as well.
        ArrayList<HashMap<String, Object>> list;
        try {
            HashMap<String, Object> map = gson.fromJson(response, new TypeToken<HashMap<String, Object>>(){}.getType());
            // The same key is used at both levels: the outer value is itself an object holding the
            // list under that key.
            map = gson.fromJson(gson.toJson(map.get(decode("2d607070"))), new TypeToken<HashMap<String, Object>>(){}.getType());
            list = gson.fromJson(gson.toJson(map.get(decode("2d607070"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
        } catch (RuntimeException e) {
            biding.srl.finishRefresh(false);
            return;
        }
        // Catches the case where the inner key is missing or null, which parses without throwing.
        if (list == null) {
            biding.srl.finishRefresh(false);
            return;
        }
        // Success is reported before the list is stored and bound.
        biding.srl.finishRefresh(true);
        PlayListFragment.setListmap(fragment, list);
        TransitionManager.beginDelayedTransition(biding.rv, new AutoTransition());
        // A fresh two-column layout manager is set on every successful reply, replacing any
        // earlier one.
        GridLayoutManager layoutManager = new GridLayoutManager(fragment.context, 2);
        biding.rv.setLayoutManager(layoutManager);
        PlayListAdapter adapter = new PlayListAdapter(PlayListFragment.getListmap(fragment));
        adapter.setOnItemClickListener(new CallbackRouter(6, this));
        biding.rv.setAdapter(adapter);
    }

    @Override
    public final void onFailure(Exception e) {
        FragmentPlaylistBinding biding = binding;
        biding.srl.finishRefresh(false);
    }

    // Decodes a hex string whose bytes are XOR-chained with this class's key
    public static String decode(String s) {
        try {
            String unhexed = s;
            int stringLength = unhexed.length() / 2;
            int length = stringLength;
            char[] CharText = unhexed.toCharArray();
            byte[] OriginalText = new byte[length];
            for (int m = 0; m < length; m++){
                int i = "0123456789abcdef".indexOf(CharText[2 * m]) << 4 | "0123456789abcdef".indexOf(CharText[2 * m + 1]);
                OriginalText[m] = (byte)(i);
            }
            byte key1 = (byte)('e');
            byte key2 = (byte)('I');
            // Chained XOR: for input "0a0b", byte 0 becomes 0x0a^0x49=0x43, and byte 1 becomes
            // 0x43^0x0b^0x65=0x2d.
            byte result1 = (byte)(OriginalText[0] ^ key2);
            OriginalText[0] = result1;
            for (int i = 1; i < length; i++){
                result1 = (byte)(result1 ^ OriginalText[i] ^ key1);
                OriginalText[i] = result1;
            }
            return new String(OriginalText, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
