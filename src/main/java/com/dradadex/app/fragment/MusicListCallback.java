/*
 * Handles the reply to a list request for HlxSqAppFragment. The JSON body is parsed into a map,
 * and the array under a decoded key is stored on the fragment as its list. A new HlxSqAppAdapter
 * over that list is then set on the binding's rv with an animated transition. The root view's
 * refresh ends as succeeded, or as failed when parsing throws or the request itself fails.
 */
package com.dradadex.app.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.HlxSqAppAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.FragmentMusicTwoBinding;
import com.dradadex.download.utils.ResponseConverter;

import java.util.ArrayList;
import java.util.HashMap;

public final class MusicListCallback extends ResponseConverter {

    public final HlxSqAppFragment musicFragment;

    public final FragmentMusicTwoBinding musicBinding;

    public MusicListCallback(HlxSqAppFragment musicFragment, FragmentMusicTwoBinding musicBinding) {
        super(1);
        this.musicFragment = musicFragment;
        this.musicBinding = musicBinding;
    }

    @Override
    public final void onSuccess(Object result) {
        String data = (String) result;
        try {
            HashMap<String, Object> map = new Gson().fromJson(data, new TypeToken<HashMap<String, Object>>() {}.getType());
            // The value under the key is serialized back to JSON and parsed a second time, so the
            // loosely typed result of the first pass becomes a typed list of string-to-string
            // maps.
            HlxSqAppFragment.setListmap(musicFragment, new Gson().fromJson(new Gson().toJson(map.get(decodeMusicKey())), new TypeToken<ArrayList<HashMap<String, String>>>(){}.getType()));
            // The transition starts before the adapter is swapped, so the change of list is
            // animated.
            TransitionManager.beginDelayedTransition(musicBinding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new HlxSqAppAdapter(HlxSqAppFragment.getListmap(musicFragment));
            // A new adapter is built on each success, so a refresh replaces the previous rows
            // instead of appending to them.
            adapter.setOnItemClickListener(new androidx.constraintlayout.core.state.ufeafufeb5u62aufedd(16));
            musicBinding.rv.setAdapter(adapter);
            musicBinding.getRoot().finishRefresh(true);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            musicBinding.getRoot().finishRefresh(false);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        musicBinding.getRoot().finishRefresh(false);
    }

    // Decodes the key of the list in the response
    public static String decodeMusicKey() {
        try {
            final String HEX = "0123456789abcdef";
            String hex = "3f6a697272";
            // Each pair of lowercase hex digits gives one byte; for example, "a1" gives 10<<4|1 =
            // 161. A trailing odd digit is dropped.
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] buf = new byte[len];
            int i, j;
            for(i = j = 0; i < len; i++, j+=2) {
                buf[i] = (byte) (HEX.indexOf(chars[j]) << 4 | HEX.indexOf(chars[j+1]));
            }
            byte k = 0x75;
            // The first byte is xored with 0x4F alone. Each later byte is xored with k and with
            // the previous byte, which is already decoded, so the loop must run in order.
            buf[0] = (byte)(buf[0] ^ 0x4F);
            for (int l = 1; l < buf.length; l++) {
                buf[l] = (byte)(buf[l] ^ buf[l-1] ^ k);
            }
            return new String(buf, "UTF-8");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when decoding throws.
        return "";
    }

}
