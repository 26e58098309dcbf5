/*
 * Handles a refresh reply for an app list shown through HlxAppAdapter. The JSON is parsed to a
 * map, the array under the key from decodeKey is converted into a list of maps, and that list is
 * stored on the fragment. A new adapter over the list replaces the old one on the RecyclerView.
 * Completion is reported through the binding's root view, which itself has finishRefresh, instead
 * of a separate refresh-layout field.
 */
package com.dradadex.app.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.HlxAppAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.FragmentMusicTwoBinding;
import com.dradadex.download.utils.ResponseConverter;

import java.util.ArrayList;
import java.util.HashMap;

public final class HlxAppRefreshCallback extends ResponseConverter {
    
    /**
     * Fragment whose listmap field receives the parsed rows.
     */
    public final HlxAppFragment fragment;
    public final FragmentMusicTwoBinding binding;
    
    public HlxAppRefreshCallback(final HlxAppFragment fragment, final FragmentMusicTwoBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }
    
    // Turns the hex text into bytes and undoes the chained XOR over them.
    public static String decodeKey() {
        try {
            final String hex = "5d343e3a36233231";
            final String key = "0123456789abcdef";
            final char[] chars = hex.toCharArray();
            // Each two hex digits give one byte, so the length is halved.
            final byte[] result = new byte[hex.length() / 2];
            for (int i = 0; i < result.length; i++) {
                result[i] = (byte)(((key.indexOf(chars[i * 2]) << 4) | key.indexOf(chars[i * 2 + 1])));
            }
            // Restored bytes feed the next step: byte i is XORed with restored byte i−1 and with
            // 50.
            result[0] ^= 0x3a;
            for (int i = 1; i < result.length; i++) {
                result[i] ^= result[i - 1] ^ 50;
            }
            return new String(result, "UTF-8");
        } catch (Exception e) {
            // On error an empty string is returned.
            e.printStackTrace();
            return "";
        }
    }
    
    @Override
    public final void onSuccess(final Object object) {
        final String result = (String) object;
        try {
            // A single expression: parse the reply, take one value, write it back to JSON and
            // parse it as a list. Unlike the other callbacks, the intermediate map is not stored
            // on the fragment.
            HlxAppFragment.setListmap(fragment, new Gson().fromJson(new Gson().toJson(((HashMap<String, Object>) new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType())).get(decodeKey())), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType()));
            // Begun before the adapter swap so the change animates.
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            final BaseAdapter<HashMap<String, Object>> mAdapter = new HlxAppAdapter(HlxAppFragment.getListmap(fragment));
            // The item click listener is built with the value 16.
            mAdapter.setOnItemClickListener(new androidx.constraintlayout.core.state.ufeafufeb5u62aufedd(16));
            binding.rv.setAdapter(mAdapter);
            // The root of this binding is the refresh layout, so completion is reported on it.
            binding.getRoot().finishRefresh(true);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            // A malformed reply or a missing value ends the refresh as failed.
            binding.getRoot().finishRefresh(false);
        }
    }
    
    @Override
    public final void onFailure(final Exception e) {
        // A failed request only ends the refresh as failed.
        binding.getRoot().finishRefresh(false);
    }
}
