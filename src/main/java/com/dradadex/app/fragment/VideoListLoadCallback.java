/*
 * Handles a reply to a page request for the video list. The reply is plain text cut apart with
 * substringBetween, not parsed as JSON. The region between two markers is split into entries, and
 * three fields are cut from each entry into a new map. The maps are gathered in listmap1, then
 * appended to listmap, and the adapter is told about the added range. On any failure the page
 * counter ye is stepped back by one.
 */
package com.dradadex.app.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.JsonSyntaxException;
import com.dradadex.xk.databinding.FragmentVideoListBinding;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

public final class VideoListLoadCallback extends ResponseConverter {
    
    /**
     * Fragment holding the page counter and the list, listmap and listmap1 fields.
     */
    public final VideoListFragment fragment;
    public final FragmentVideoListBinding binding;
    
    public VideoListLoadCallback(final VideoListFragment fragment, final FragmentVideoListBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }
    
    // Turns the hex text into bytes and undoes the chained XOR over them.
    public static String decode(final String hex) {
        try {
            final String key = "0123456789abcdef";
            final char[] chars = hex.toCharArray();
            // Each two hex digits become one byte, so the byte count is half the text length.
            final byte[] result = new byte[hex.length() / 2];
            for (int i = 0; i < result.length; i++) {
                result[i] = (byte)(((key.indexOf(chars[i * 2]) << 4) | key.indexOf(chars[i * 2 + 1])));
            }
            // Byte 0 is XORed with 0x5f; each later byte is XORed with the restored byte before it
            // and 106, so the order matters.
            result[0] ^= 0x5f;
            for (int i = 1; i < result.length; i++) {
                result[i] ^= result[i - 1] ^ 106;
            }
            return new String(result, "UTF-8");
        } catch (final Exception e) {
            // Decoding errors give an empty string.
            e.printStackTrace();
            return "";
        }
    }
    
    @Override
    public final void onSuccess(final Object object) {
        final String result = (String) object;
        final FragmentVideoListBinding binding = this.binding;
        final VideoListFragment fragment = this.fragment;
        try {
            // Both working lists are cleared so that listmap1 ends up holding only this page's
            // rows, which the range calculation below relies on.
            VideoListFragment.getList(fragment).clear();
            VideoListFragment.getListmap1(fragment).clear();
            // requireContext throws IllegalStateException when the fragment is not attached, so
            // nothing is built for a detached fragment.
            fragment.requireContext();
            // The region between two markers is split on the first marker again. If the marker
            // occurs twice in the region, split gives three pieces, the first being the text
            // before it, and trailing empty pieces are dropped. A new ArrayList is made because
            // Arrays.asList has a fixed size.
            VideoListFragment.setList(fragment, new ArrayList<>(Arrays.asList(UiUtils.substringBetween(result, decode("632075676b603b"), decode("6379296f706d20")).split(decode("632075676b603b")))));
            for (int i = 0; i < VideoListFragment.getList(fragment).size(); i++) {
                // A fresh map per entry, so every row in listmap1 is a distinct object.
                VideoListFragment.setMap(fragment, new HashMap());
                fragment.requireContext();
                // A marker missing from the entry raises StringIndexOutOfBoundsException or
                // NullPointerException, which fails the whole page.
                VideoListFragment.getMap(fragment).put(decode("2b77777263"), UiUtils.substringBetween(VideoListFragment.getList(fragment).get(i), decode("633865666231687710726d6f7f7f70"), decode("026a0968792b65666231")));
                fragment.requireContext();
                VideoListFragment.getMap(fragment).put(decode("366e60"), UiUtils.substringBetween(VideoListFragment.getList(fragment).get(i), decode("6326736037"), decode("637935736037")));
                fragment.requireContext();
                fragment.requireContext();
                // The third field is cut in two stages: first an inner part, then the text between
                // a prefix and a suffix. Both are put back around the result, because
                // substringBetween drops them.
                VideoListFragment.getMap(fragment).put(decode("2a6d74"), decode("37766a6e") + UiUtils.substringBetween(UiUtils.substringBetween(VideoListFragment.getList(fragment).get(i), decode("63326238"), decode("6379216238")), decode("37766a6e"), decode("7129342c27")) + decode("7129342c27"));
                VideoListFragment.getListmap1(fragment).add(VideoListFragment.getMap(fragment));
            }
            // Appends this page after the rows of earlier pages.
            VideoListFragment.getListmap(fragment).addAll(VideoListFragment.getListmap1(fragment));
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            // With 15 rows before and 5 new, the size is 20 and the range starts at 20 − 5 = 15
            // with count 5; a missing adapter throws NullPointerException here, which goes to the
            // catch.
            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(VideoListFragment.getListmap(fragment).size() - VideoListFragment.getListmap1(fragment).size(), VideoListFragment.getListmap1(fragment).size());
            // Finishes load-more as succeeded once the rows are shown.
            binding.srl.finishLoadMore(true);
        } catch (final JsonSyntaxException | StringIndexOutOfBoundsException | NullPointerException e) {
            // A page that cannot be read, or one for a list whose first page never came (no adapter), is not loaded: the next pull asks for it again.
            e.printStackTrace();
            VideoListFragment.setYe(fragment, VideoListFragment.getYe(fragment) - 1);
            binding.srl.finishLoadMore(false);
        }
    }
    
    @Override
    public final void onFailure(final Exception e) {
        // The page was not loaded, so the next pull asks for it again.
        VideoListFragment.setYe(fragment, VideoListFragment.getYe(fragment) - 1);
        binding.srl.finishLoadMore(false);
    }
}
