/*
 * Handles a refresh reply for WallFragment and shows the result as a three-column grid. The JSON
 * reply is parsed into the fragment's map field, and a nested object read from it then replaces
 * that same field. A list is taken from the nested object and stored as listmap. A new
 * WallOneAdapter over that list is then installed with a fresh grid layout manager.
 */
package com.dradadex.app.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.WallOneAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.FragmentWallBinding;
import com.dradadex.download.utils.ResponseConverter;

import java.util.ArrayList;
import java.util.HashMap;

public final class WallLoadCallback extends ResponseConverter {
    
    /**
     * Fragment holding the map, listmap and context used below.
     */
    public final WallFragment fragment;
    public final FragmentWallBinding binding;
    
    public WallLoadCallback(final WallFragment fragment, final FragmentWallBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }
    
    // Turns the hex text into bytes and undoes the chained XOR over them.
    public static String decode(final String hex) {
        try {
            final String key = "0123456789abcdef";
            final char[] chars = hex.toCharArray();
            // The byte array is half the hex length, two digits per byte.
            final byte[] result = new byte[hex.length() / 2];
            for (int i = 0; i < result.length; i++) {
                result[i] = (byte)(((key.indexOf(chars[i * 2]) << 4) | key.indexOf(chars[i * 2 + 1])));
            }
            // The chain starts at byte 0 with 0x3a; every later byte is XORed with the restored
            // byte before it and 14.
            result[0] ^= 0x3a;
            for (int i = 1; i < result.length; i++) {
                result[i] ^= result[i - 1] ^ 14;
            }
            return new String(result, "UTF-8");
        } catch (final Exception e) {
            // Any failure yields an empty string.
            e.printStackTrace();
            return "";
        }
    }
    
    @Override
    public final void onSuccess(final Object object) {
        final String result = (String) object;
        try {
            // The map field holds the whole reply only until the next line reads the nested object
            // from it and overwrites the field.
            WallFragment.setMap(fragment, new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType()));
            // The round trip through JSON turns Gson's generic nested value into a HashMap.
            WallFragment.setMap(fragment, new Gson().fromJson(new Gson().toJson(WallFragment.getMap(fragment).get(decode("481918"))), new TypeToken<HashMap<String, Object>>(){}.getType()));
            // The list under the second key becomes the grid's rows.
            WallFragment.setListmap(fragment, new Gson().fromJson(new Gson().toJson(WallFragment.getMap(fragment).get(decode("4c1d190813040c03"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType()));
            // Begun before the adapter and layout change so both animate.
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            final BaseAdapter<HashMap<String, Object>> mAdapter = new WallOneAdapter(WallFragment.getListmap(fragment));
            // The item click listener is built with the value 16.
            mAdapter.setOnItemClickListener(new androidx.constraintlayout.core.state.ufeafufeb5u62aufedd(16));
            // A new three-column GridLayoutManager is made on each refresh, using the fragment's
            // context field.
            binding.rv.setLayoutManager(new GridLayoutManager(fragment.context, 3));
            binding.rv.setAdapter(mAdapter);
            // Finishes the refresh as succeeded after the grid is set.
            binding.srl.finishRefresh(true);
        } catch (final JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            // A parse error or a missing key ends the refresh as failed.
            binding.srl.finishRefresh(false);
        }
    }
    
    @Override
    public final void onFailure(final Exception e) {
        // A failed request only ends the refresh as failed.
        binding.srl.finishRefresh(false);
    }
}
