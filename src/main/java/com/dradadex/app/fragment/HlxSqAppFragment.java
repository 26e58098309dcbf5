/*
 * Lists search results for a query with pull-to-refresh and load-more paging, and owns a
 * MediaPlayer plus a Handler-posted progress Runnable. The refresh and load-more listeners are
 * separate HlxSqAppListener instances over this fragment and its binding, and they call in through
 * the static callHandle methods. handleRefresh resets the offset to 0 and sends the response to
 * MusicListCallback. handleLoadMore advances the offset by 20 and sends the response to
 * HlxSqAppLoadMoreCallback. The static accessors share listmap, morelistmap, hasMore, the player,
 * the slider and the handler with those callbacks.
 */
package com.dradadex.app.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.slider.Slider;
import com.dradadex.app.ActivityCallback;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentMusicTwoBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class HlxSqAppFragment extends BaseFragment<FragmentMusicTwoBinding> {
    private String query;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>(), morelistmap = new ArrayList<>();
    /**
     * An item offset that steps by 20 per load-more: 0, 20, 40 and so on.
     */
    private int page = 0;
    private Slider seekBar;
    /**
     * Created with this fragment; onDestroyView removes it from the handler.
     */
    private Runnable runnable = new com.bumptech.glide.PlaybackProgressTask(6, this);
    /**
     * Uses the constructing thread's looper, so that thread must have one.
     */
    private Handler handler = new Handler(Looper.myLooper());
    private MediaPlayer mediaPlayer;
    private boolean hasMore = true;

    public HlxSqAppFragment() {
        this("");
    }

    public HlxSqAppFragment(String query) {
        this.query = query;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding fragmentMusicTwoBinding, FragmentActivity requireActivity) {
        fragmentMusicTwoBinding.rv.setItemViewCacheSize(9999);
        // A new player per view; onDestroyView releases it and sets the field to null.
        mediaPlayer = new MediaPlayer();
        fragmentMusicTwoBinding.srl.setOnRefreshListener(new HlxSqAppListener(this, fragmentMusicTwoBinding));
        fragmentMusicTwoBinding.srl.setOnLoadMoreListener(new HlxSqAppListener(this, fragmentMusicTwoBinding));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Progress callbacks are removed before the player is released, so none is left pending on
        // the handler.
        handler.removeCallbacks(runnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void lazyLoad() {
        binding.srl.autoRefresh();
    }

    private void handleRefresh(FragmentMusicTwoBinding binding, RefreshLayout event) {
        page = 0;
        // The first request sends only the decoded base and the URL-encoded query, with no offset.
        String url = stringDecrypt("", 23) + Uri.encode(query);
        ActivityCallback.request(url, null, null).enqueue(new MusicListCallback(this, binding));
    }

    private void handleLoadMore(FragmentMusicTwoBinding binding, RefreshLayout event) {
        // For example, two load-mores after a refresh leave page at 40, which goes into the next
        // URL.
        page += 20;
        String url = stringDecrypt("", 23) + page + stringDecrypt("", 23) + Uri.encode(query);
        ActivityCallback.request(url, null, null).enqueue(new HlxSqAppLoadMoreCallback(this, binding));
    }

    private String formatTime(int millis) {
        // The millisecond duration is formatted as an epoch instant in the default time zone.
        Date date = new Date(millis);
        SimpleDateFormat sdf = new SimpleDateFormat(stringDecrypt("", 23));
        return sdf.format(date);
    }

    // Decodes a hex string and undoes the chained XOR obfuscation
    public static String stringDecrypt(String str, int k) {
        // Every two input characters give one byte, using their positions in keyStr as high and
        // low nibble.
        String keyStr = "";
        try {
            byte[] d1 = new byte[str.length()/2];
            for(int i=0;i<d1.length;i++){
                d1[i] = (byte)(keyStr.indexOf(str.charAt(i*2))<<4|keyStr.indexOf(str.charAt(i*2+1)));
            }

            // For the k of 23 used throughout this class, k1 is 0x17 ^ 0x66 = 0x71 (113).
            byte k1 = (byte) (k ^ 102);

            d1[0] = (byte) (d1[0]^43);

            // Each byte is XORed with the previous, already decoded byte and k1, so the loop must
            // run left to right.
            for(int i=1;i<d1.length;i++){
                d1[i] = (byte) (d1[i]^d1[i-1]^k1);
            }
            return new String(d1, "");
        } catch (Exception ex) {
            // On any exception the stack trace is printed and an empty string is returned.
            ex.printStackTrace();
            return "";
        }
    }

    // Accessors used by the listener and callback classes
    public static Handler getHandler(HlxSqAppFragment fragment) {
        // Static accessors expose the fragment's fields to the listener and callback classes.
        return fragment.handler;
    }

    public static ArrayList getListmap(HlxSqAppFragment fragment) {
        return fragment.listmap;
    }

    public static void setMoreListmap(HlxSqAppFragment fragment, ArrayList morelistmap) {
        fragment.morelistmap = morelistmap;
    }

    public static Slider getSeekBar(HlxSqAppFragment fragment) {
        return fragment.seekBar;
    }

    public static MediaPlayer getMediaPlayer(HlxSqAppFragment fragment) {
        return fragment.mediaPlayer;
    }

    public static void callHandleRefresh(HlxSqAppFragment fragment, FragmentMusicTwoBinding binding, RefreshLayout event) {
        fragment.handleRefresh(binding, event);
    }

    public static boolean getHasMore(HlxSqAppFragment fragment) {
        return fragment.hasMore;
    }

    public static void callHandleLoadMore(HlxSqAppFragment fragment, FragmentMusicTwoBinding binding, RefreshLayout event) {
        fragment.handleLoadMore(binding, event);
    }

    public static ArrayList getMoreListmap(HlxSqAppFragment fragment) {
        return fragment.morelistmap;
    }

    public static void setListmap(HlxSqAppFragment fragment, ArrayList listmap) {
        fragment.listmap = listmap;
    }

}
