/*
 * Handles the response to a music-list refresh. It dismisses the shared loading dialog, walks two
 * levels of JSON maps down to a list, stores that list as the fragment's data and installs a new
 * MusicAdapter over it. Item taps and "more" taps each get a MusicItemClickListener holding this
 * callback. A parse error or a missing value is logged and leaves the previous adapter in place. A
 * failed request only dismisses the dialog.
 */
package com.dradadex.music.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradadex.xk.music.adapter.MusicAdapter;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.download.utils.ResponseConverter;

import java.util.ArrayList;
import java.util.HashMap;

public final class MusicListRefreshCallback extends ResponseConverter {
    public final MusicListFragment fragment;
    
    public MusicListRefreshCallback(MusicListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
    
    @Override
    public final void onSuccess(Object o) {
        String s = (String) o;
        MusicListFragment musicListFragment = this.fragment;
        // Dismissed before parsing, so the dialog closes whether or not parsing succeeds.
        UiUtils.loadingDialog.dismiss();
        try {
            HashMap map = (HashMap) new Gson().fromJson(s, new MusicListRefreshTypeMap1().getType());
            // Each level is turned back into JSON and parsed again with the next TypeToken, which
            // turns the raw object into a typed map or list.
            HashMap map2 = (HashMap) new Gson().fromJson(new Gson().toJson(map.get(decode(""))), new MusicListRefreshTypeMap2().getType());
            
            ArrayList list = (ArrayList) new Gson().fromJson(new Gson().toJson(map2.get(decode(""))), new MusicListRefreshTypeList().getType());
            MusicListFragment.setListmap(musicListFragment, list);
            TransitionManager.beginDelayedTransition(musicListFragment.binding.rv, new AutoTransition());
            // The adapter is built over the list just stored, which is the same list the load-more
            // callback later appends to and notifies this adapter about.
            MusicAdapter musicAdapter = new MusicAdapter(MusicListFragment.getListmap(musicListFragment));
            musicAdapter.setOnItemClickListener(new MusicItemClickListener(this));
            musicAdapter.setOnMoreClickListener(new MusicItemClickListener(this));
            musicListFragment.binding.rv.setAdapter(musicAdapter);
        } catch (JsonSyntaxException | NullPointerException jsonSyntaxException) {
            jsonSyntaxException.printStackTrace();
        }
    }
    
    @Override
    public final void onFailure(Exception e) {
        UiUtils.loadingDialog.dismiss();
    }
    
    /**
     * Turns pairs of characters into bytes, XORs the first byte with 107 and chains each later
     * byte as previous ^ current ^ 49. On any exception it logs and returns an empty string.
     */
    public static String decode(String string) {
        try {
            // Integer division drops a trailing odd character: an input of length 9 yields 4
            // bytes.
            byte[] data = new byte[string.length() / 2];
            char[] characters = string.toCharArray();
            
            for (int i = 0, j = 0; i < data.length; j += 2, i++) {
                data[i] = (byte) (("".indexOf(characters[j]) << 4) | "".indexOf(characters[j + 1]));
            }
            
            byte key = 49;
            byte previous = (byte) (data[0] ^ 107);
            data[0] = previous;
            
            for (int i = 1; i < data.length; i++) {
                previous = (byte) (previous ^ data[i] ^ key);
                data[i] = previous;
            }
            
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
