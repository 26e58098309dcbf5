/*
 * Loads the list behind MusicAdapter into a MusicListFragment once a server reply arrives. On
 * success it dismisses the shared loading dialog, parses the JSON reply with Gson into a map, and
 * reads one decoded key as a list of maps. It then stores that list on the fragment and binds a
 * new adapter to the fragment's RecyclerView. Row taps and more-button taps each get their own
 * MusicMoreClickListener. On failure only the dialog is dismissed. decode also supplies the keys
 * that listener reads.
 */
package com.dradadex.music.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.music.adapter.MusicAdapter;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class MusicListCallback extends ResponseConverter {

    public final MusicListFragment fragment;

    public MusicListCallback(MusicListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object o) {
        String response = (String)o;
        MusicListFragment f = fragment;
        // Dismissing before parsing means the dialog closes even when the reply cannot be parsed.
        UiUtils.loadingDialog.dismiss();
        try {
            Gson gson = new Gson();
            HashMap<String, Object> map = gson.fromJson(response, new TypeToken<HashMap<String, Object>>(){}.getType());
            // An empty reply makes fromJson return null, so map.get throws NullPointerException,
            // which is caught below; a missing key gives a null list that is still handed to
            // setListmap.
            ArrayList<HashMap<String, Object>> list = gson.fromJson(gson.toJson(map.get(decode("2f455759435c41"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            MusicListFragment.setListmap(f, list);
            // Started before setAdapter so that the adapter swap is animated.
            TransitionManager.beginDelayedTransition(f.binding.rv, new AutoTransition());
            MusicAdapter adapter = new MusicAdapter(MusicListFragment.getListmap(f));
            adapter.setOnItemClickListener(new MusicMoreClickListener(this));
            adapter.setOnMoreClickListener(new MusicMoreClickListener(this));
            f.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        UiUtils.loadingDialog.dismiss();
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
                // Each pair of lowercase hex digits becomes one byte; an odd trailing digit is
                // ignored, and an empty input fails at OriginalText[0] and falls through to the ""
                // return.
                int i = "0123456789abcdef".indexOf(CharText[2 * m]) << 4 | "0123456789abcdef".indexOf(CharText[2 * m + 1]);
                OriginalText[m] = (byte)(i);
            }
            byte key1 = (byte)('F');
            byte key2 = (byte)('N');
            // Chained XOR: for input "0a0b", byte 0 becomes 0x0a^0x4e=0x44, and byte 1 becomes
            // 0x44^0x0b^0x46=0x09.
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
