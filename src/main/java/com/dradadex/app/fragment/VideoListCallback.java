/*
 * Parses a text reply for VideoListFragment by cutting substrings between decoded markers. The
 * block between two markers is split into one string per entry, and three fields cut from each
 * entry go into a new map that is appended to the fragment's listmap. A VideoAdapter over that
 * listmap is then set on rv with CallbackRouter(0, this) as its click listener, and the srl
 * refresh ends as succeeded. A JsonSyntaxException or StringIndexOutOfBoundsException, or a failed
 * request, ends it as failed.
 */
package com.dradadex.app.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.JsonSyntaxException;
import com.dradadex.xk.adapter.VideoAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.FragmentVideoListBinding;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class VideoListCallback extends ResponseConverter {

    public final VideoListFragment videoFragment;

    public final FragmentVideoListBinding videoBinding;

    public VideoListCallback(VideoListFragment videoFragment, FragmentVideoListBinding videoBinding) {
        super(1);
        this.videoFragment = videoFragment;
        this.videoBinding = videoBinding;
    }

    @Override
    public final void onSuccess(Object result) {
        String data = (String) result;
        try {
            // Both lists are cleared so a refresh replaces the old entries instead of appending to
            // them, and the next load-more asks for the page after the first.
            VideoListFragment.getList(videoFragment).clear();
            VideoListFragment.getListmap(videoFragment).clear();
            VideoListFragment.setYe(videoFragment, 1);
            // The returned value is unused. requireContext throws IllegalStateException when the
            // fragment is detached, and that exception is not caught here.
            videoFragment.requireContext();
            // The text between the opening and closing markers is split on the opening marker
            // again, so each piece holds one entry.
            VideoListFragment.setList(videoFragment, new ArrayList<>(Arrays.asList(UiUtils.substringBetween(data, decode("305702101c174c"), decode("300e5e18071a57")).split(decode("305702101c174c")))));
            for (int i = 0; i < VideoListFragment.getList(videoFragment).size(); i++) {
                // Each entry needs its own map because the map object itself is stored in listmap.
                // Reusing one map would leave every row holding the last entry.
                VideoListFragment.setMap(videoFragment, new HashMap<>());
                videoFragment.requireContext();
                VideoListFragment.getMap(videoFragment).put(decode("7800000514"), UiUtils.substringBetween(VideoListFragment.getList(videoFragment).get(i), decode("304f121115461f0067051a18080807"), decode("511d7e1f0e5c12111546")));
                videoFragment.requireContext();
                VideoListFragment.getMap(videoFragment).put(decode("651917"), UiUtils.substringBetween(VideoListFragment.getList(videoFragment).get(i), decode("3051041740"), decode("300e42041740")));
                videoFragment.requireContext();
                videoFragment.requireContext();
                // The prefix and suffix used to cut out this third field are added back around it,
                // so the stored value includes both.
                VideoListFragment.getMap(videoFragment).put(decode("791a03"), decode("64011d19") + UiUtils.substringBetween(UiUtils.substringBetween(VideoListFragment.getList(videoFragment).get(i), decode("3045154f"), decode("300e56154f")), decode("64011d19"), decode("225e435b50")) + decode("225e435b50"));
                VideoListFragment.getListmap(videoFragment).add(VideoListFragment.getMap(videoFragment));
            }
            TransitionManager.beginDelayedTransition(videoBinding.getRoot(), new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new VideoAdapter(VideoListFragment.getListmap(videoFragment));
            adapter.setOnItemClickListener(new CallbackRouter(0, this));
            videoBinding.rv.setAdapter(adapter);
            videoBinding.srl.finishRefresh(true);
        } catch (JsonSyntaxException | StringIndexOutOfBoundsException e) {
            e.printStackTrace();
            videoBinding.srl.finishRefresh(false);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        videoBinding.srl.finishRefresh(false);
    }

    // Decodes a hex string that was chain-xored with a fixed key
    public static String decode(String hex) {
        try {
            final String HEX = "0123456789abcdef";
            // Every two lowercase hex digits become one byte, for example "1d" gives 1<<4|13 = 29.
            // A character outside the digit table makes indexOf return -1.
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] buf = new byte[len];
            int i, j;
            for(i = j = 0; i < len; i++, j+=2) {
                buf[i] = (byte) (HEX.indexOf(chars[j]) << 4 | HEX.indexOf(chars[j+1]));
            }
            byte k = 0x1D;
            // The first byte is xored with 0xC. Each later byte is xored with k and with the
            // decoded byte before it, so decoding must go from left to right.
            buf[0] = (byte)(buf[0] ^ 0xC);
            for (int l = 1; l < buf.length; l++) {
                buf[l] = (byte)(buf[l] ^ buf[l-1] ^ k);
            }
            return new String(buf, "UTF-8");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when decoding throws, for example on empty input, where buf[0] does not
        // exist.
        return "";
    }

}
