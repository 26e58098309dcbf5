/*
 * Builds the playlist-category screen from a response. It dismisses the loading dialog and takes a
 * list of entry maps from the second element of a nested JSON list. For each entry it creates a
 * PlayListFragment whose arguments carry one of that entry's values, and it records a string for
 * the entry. The fragments go into a ViewPager2 with swiping disabled. A MovieButtonAdapter over
 * the same list fills a vertical RecyclerView, with clicks going to a DispatchCallback. Errors are
 * logged, and a failed request only dismisses the dialog.
 */
package com.dradadex.music.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradadex.xk.adapter.ViewPager2Adapter;
import com.dradadex.xk.movie.adapter.MovieButtonAdapter;
import com.dradadex.app.DispatchCallback;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.download.utils.ResponseConverter;

import java.util.ArrayList;
import java.util.HashMap;

public final class PlayListAllLoadCallback extends ResponseConverter {
    public final PlayListAllFragment fragment;
    
    public PlayListAllLoadCallback(PlayListAllFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
    
    @Override
    public final void onSuccess(Object o) {
        String s = (String) o;
        PlayListAllFragment fragment = this.fragment;
        UiUtils.loadingDialog.dismiss();
        try {
            HashMap map = (HashMap) new Gson().fromJson(s, new PlayListAllTypeMap1().getType());
            ArrayList list1 = (ArrayList) new Gson().fromJson(new Gson().toJson(map.get(decode(""))), new PlayListAllTypeMap2().getType());
            // list1.get(1) reads the second element, so the parsed list needs at least two
            // entries.
            ArrayList list = (ArrayList) new Gson().fromJson(new Gson().toJson(((HashMap) list1.get(1)).get(decode(""))), new PlayListAllTypeList().getType());
            
            // Each entry adds one fragment and one string in the same pass, so both collections
            // grow in step with the button list.
            for (int i = 0; i < list.size(); i++) {
                Bundle bundle = new Bundle();
                bundle.putString(decode(""), String.valueOf(((HashMap) list.get(i)).get(decode(""))));
                PlayListFragment playListFragment = new PlayListFragment();
                playListFragment.setArguments(bundle);
                PlayListAllFragment.getFragments(fragment).add(playListFragment);
                PlayListAllFragment.getStrings(fragment).add(String.valueOf(((HashMap) list.get(i)).get(decode(""))));
            }
            ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(fragment.requireActivity(), PlayListAllFragment.getFragments(fragment));
            // Keeps up to three pages on each side of the current page alive instead of recreating
            // them.
            fragment.binding.viewPager.setOffscreenPageLimit(3);
            fragment.binding.viewPager.setAdapter(viewPager2Adapter);
            // With swiping off, the page can change only through code.
            fragment.binding.viewPager.setUserInputEnabled(false);
            MovieButtonAdapter movieButtonAdapter = new MovieButtonAdapter(list);
            movieButtonAdapter.setOnItemClickListener(new DispatchCallback(9, this, movieButtonAdapter));
            // The first button starts selected, matching the pager's default starting page 0.
            movieButtonAdapter.setSelection(0);
            LinearLayoutManager playListLayoutManager = new LinearLayoutManager(fragment.context);
            TransitionManager.beginDelayedTransition(fragment.binding.flRv, new AutoTransition());
            fragment.binding.flRv.setLayoutManager(playListLayoutManager);
            fragment.binding.flRv.setAdapter(movieButtonAdapter);
        } catch (JsonSyntaxException | NullPointerException jsonSyntaxException) {
            jsonSyntaxException.printStackTrace();
        }
    }
    
    @Override
    public final void onFailure(Exception e) {
        UiUtils.loadingDialog.dismiss();
    }
    
    /**
     * Same scheme as the other decoders. The first byte is XORed with 49 and each later byte is
     * chained as previous ^ current ^ 8. On any exception it logs and returns an empty string.
     */
    public static String decode(String string) {
        try {
            byte[] data = new byte[string.length() / 2];
            char[] characters = string.toCharArray();
            
            for (int i = 0, j = 0; i < data.length; j += 2, i++) {
                data[i] = (byte) (("".indexOf(characters[j]) << 4) | "".indexOf(characters[j + 1]));
            }
            
            byte key = 8;
            byte previous = (byte) (data[0] ^ 49);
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
