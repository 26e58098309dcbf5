/*
 * Handles a load-more response for PlayListFragment. It parses the JSON body into a map, takes a
 * nested map under a decoded key and then a list under that same key. It stores the list as the
 * fragment's latest batch and appends it to the full list. It then grows the RecyclerView's view
 * cache to the new total and notifies the adapter of the inserted range. Load-more finishes with
 * true on success, and with false on any exception or a failed request.
 */
package com.dradadex.music.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.dradadex.xk.databinding.FragmentPlaylistBinding;
import com.dradadex.download.utils.ResponseConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class PlayListLoadMoreCallback extends ResponseConverter {
    /**
     * Builds a 4-byte key from pairs of characters and XORs the first byte with 0b0100_1011, which
     * is 75. Each later byte is chained as previous ^ current ^ 11. On any exception it logs and
     * returns an empty string.
     */
    public static String decryptPlayListLoadKey() {
        try {
            String input = "";
            
            char[] charArray = input.toCharArray();
            
            byte[] data = new byte[4];
            
            for (int index = 0, baseIndex = 0; index < data.length; baseIndex += 2, index++)
            {
                data[index] = (byte)(("".indexOf(charArray[baseIndex]) << 4) | "".indexOf(charArray[baseIndex + 1]));
            }
            
            byte key = 11;
            
            byte previousData = (byte)(data[0] ^ 0b0100_1011);
            data[0] = previousData;
            
            for (int index = 1; index < data.length; index++)
            {
                previousData = (byte)(previousData ^ data[index] ^ key);
                data[index] = previousData;
            }
            
            String scriptString = new String(data, "");
            
            return scriptString;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return "";
        }
    }
    
    public final PlayListFragment fragment;
    /**
     * The binding supplied by the fragment at construction, used for every view access in this
     * callback.
     */
    public final FragmentPlaylistBinding binding;
    public PlayListLoadMoreCallback(PlayListFragment fragment, FragmentPlaylistBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }
    @Override
    public final void onSuccess(Object o) {
        String json = (String) o;
        FragmentPlaylistBinding binding = this.binding;
        try {
            HashMap<String, Object> musicMap1 = new Gson().fromJson(json, new PlayListLoadMoreTypeMap1().getType());
            // Both levels are looked up with the same key, which is rebuilt on each call.
            HashMap<String, Object> musicMap2 = new Gson().fromJson(new Gson().toJson(musicMap1.get(decryptPlayListLoadKey())), new PlayListLoadMoreTypeMap2().getType());
            ArrayList<HashMap<String, Object>> musicList = new Gson().fromJson(new Gson().toJson(musicMap2.get(decryptPlayListLoadKey())), new PlayListLoadMoreTypeList().getType());
            PlayListFragment fragment = this.fragment;
            PlayListFragment.setListmap1(fragment, musicList);
            // Begun before the list changes so that the appended rows animate in.
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            PlayListFragment.getListmap(fragment).addAll(PlayListFragment.getListmap1(fragment));
            // The cache size follows the total row count, so every loaded row stays cached.
            binding.rv.setItemViewCacheSize(PlayListFragment.getListmap(fragment).size());
            RecyclerView.Adapter adapter = Objects.requireNonNull(binding.rv.getAdapter());
            // Start is total minus batch size: 30 held plus 30 new gives a size of 60, a start of
            // 30 and a count of 30.
            adapter.notifyItemRangeInserted(PlayListFragment.getListmap(fragment).size()-PlayListFragment.getListmap1(fragment).size(),PlayListFragment.getListmap1(fragment).size());
            binding.srl.finishLoadMore(true);
        } catch (Exception e) {
            e.printStackTrace();
            binding.srl.finishLoadMore(false);
        }
    }
    @Override
    public final void onFailure(Exception e) {
        binding.srl.finishLoadMore(false);
    }
}
