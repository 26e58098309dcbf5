/*
 * Handles the response to a request for more music-list items. It parses the JSON body into a map,
 * re-parses the value under the key from decryptMusicListLoadKey as a list, appends that list to
 * the fragment's list and tells the RecyclerView's adapter which range was inserted. Every path
 * ends the load-more state of the fragment's refresh layout: true on success, and false on a parse
 * error, a missing value or a failed request.
 */
package com.dradadex.music.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradadex.download.utils.ResponseConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class MusicListLoadMoreCallback extends ResponseConverter {
    public final MusicListFragment fragment;
    
    public MusicListLoadMoreCallback(MusicListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
    
    @Override
    public final void onSuccess(Object o) {
        String s = (String) o;
        MusicListFragment fragment = this.fragment;
        try {
            // Two-step parse: the body becomes a map, then the value under the decoded key is
            // turned back into JSON and parsed again as a list.
            HashMap map = (HashMap) new Gson().fromJson(s, new MusicListLoadMoreTypeMap1().getType());
            ArrayList list = (ArrayList) new Gson().fromJson(new Gson().toJson(map.get(decryptMusicListLoadKey())), new MusicListLoadMoreTypeMap2().getType());
            // Started before the data changes so that the insertion below is animated.
            TransitionManager.beginDelayedTransition(fragment.binding.rv, new AutoTransition());
            MusicListFragment.getListmap(fragment).addAll(list);
            RecyclerView rv = fragment.binding.rv;
            RecyclerView.Adapter adapter = rv.getAdapter();
            Objects.requireNonNull(adapter);
            // The inserted range starts at the old size. For example, 20 items held and 10
            // received give a size of 30, so the range starts at 30 − 10 = 20 with a count of 10.
            adapter.notifyItemRangeInserted(MusicListFragment.getListmap(fragment).size() - list.size(), list.size());
            fragment.binding.srl.finishLoadMore(true);
        } catch (JsonSyntaxException | NullPointerException jsonSyntaxException) {
            jsonSyntaxException.printStackTrace();
            fragment.binding.srl.finishLoadMore(false);
        }
    }
    
    @Override
    public final void onFailure(Exception e) {
        this.fragment.binding.srl.finishLoadMore(false);
    }
    
    /**
     * Builds the lookup key from pairs of characters, the first of each pair giving the high four
     * bits and the second the low four, into 7 bytes. The first byte is XORed with a fixed mask.
     * On any exception it logs and returns an empty string.
     */
    public static String decryptMusicListLoadKey() {
        try {
            String keyString = "";
            
            char[] keyCharacters = keyString.toCharArray();
            
            byte[] keyBytes = new byte[7];
            for (int byteIndex = 0, charIndex = 0; byteIndex < keyBytes.length; charIndex += 2, byteIndex++)
            {
                keyBytes[byteIndex] = (byte)((("".indexOf(keyCharacters[charIndex]) << 4)) | ("".indexOf(keyCharacters[charIndex + 1])));
            }
            
            byte xorFactor = 88;
            byte previousByte = (byte)(keyBytes[0] ^ 0b0100_0100);
            keyBytes[0] = previousByte;
            
            for (int byteIndex = 1; byteIndex < keyBytes.length; byteIndex++)
            {
                // Each byte becomes previous ^ current ^ 88, so a change in one input byte changes
                // every output byte after it.
                previousByte = (byte)(previousByte ^ keyBytes[byteIndex] ^ xorFactor);
                keyBytes[byteIndex] = previousByte;
            }
            
            String scriptString = new String(keyBytes, "");
            
            return scriptString;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return "";
        }
    }
}
