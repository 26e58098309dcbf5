/*
 * Shows a paged list of music items fetched over HTTP and plays a chosen one with a MediaPlayer.
 * lazyLoad and refresh call autoRefresh on the refresh layout, which has MusicRefreshListener
 * instances for refresh and load-more. reload requests page 0 and loadMore the next page. Each
 * builds its URL from decoded parts, the page number and the URL-encoded query, then hands the
 * response to a callback together with the binding. The static accessors let other classes read
 * and replace the lists, seek bar, loading flag, player, handler and progress runnable.
 * onDestroyView stops pending progress updates and releases the player.
 */
package com.dradadex.app.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.slider.Slider;
import com.dradadex.app.HttpUtils;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentMusicOneBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class MusicOneFragment
extends BaseFragment<FragmentMusicOneBinding> {
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList();
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList();
    private MediaPlayer mediaPlayer;
    /**
     * This page number goes into list URLs; reload resets it to 0 and loadMore increments it
     * before each request.
     */
    private int pageIndex = 0;
    /**
     * The handler is bound to the looper of the thread that constructs the fragment. onDestroyView
     * removes the progress runnable from it.
     */
    private Handler handler = new Handler(Looper.myLooper());
    private boolean loading = true;
    /**
     * The progress task holds this fragment, so it must not run after onDestroyView removes it.
     */
    private Runnable runnable = new com.bumptech.glide.PlaybackProgressTask(7, this);
    private Slider seekBar;
    /**
     * The query text is URL-encoded into list URLs and appended to a header value in playMusic. It
     * is empty with the no-argument constructor.
     */
    private String string;

    public MusicOneFragment() {
        this("");
    }

    public MusicOneFragment(String string) {
        this.string = string;
    }

    // Decodes an obfuscated string constant.
    public static String stringDecrypt(String object, int n) {
        int n2;
        String string2;
        try {
            // The same two-characters-per-byte packing as in HomeToolsFragment.stringDecrypt is
            // used here. The key is n ^ 0x41 (n = 7 gives 0x46), and the first-byte constant is 3.
            n2 = object.length() / 2;
            char[] cArray = object.toCharArray();
            byte[] byArray = new byte[n2];
            int n3 = 0;
            while (n3 < n2) {
                byArray[n3] = (byte)(("".indexOf(cArray[n3 * 2]) << 4) | "".indexOf(cArray[n3 * 2 + 1]));
                ++n3;
            }
            byte by = (byte)(n ^ 0x41);
            n3 = 1;
            int n5 = (byte)(byArray[0] ^ 3);
            byArray[0] = (byte)n5;
            // The bound is tested before each step, so a one-byte input skips the loop entirely.
            while (n3 < n2) {
                int n6 = (byte)(n5 ^ byArray[n3] ^ by);
                byArray[n3] = (byte)n6;
                ++n3;
                n5 = n6;
            }
            return new String(byArray, "");
        }
        catch (Exception exception) {
            // Failures, including an empty input that makes byArray[0] throw, return an empty
            // string.
            exception.printStackTrace();
            string2 = "";
        }
        return string2;
    }

    private String formatTime(int n) {
        // The int is taken as milliseconds since the epoch, so any value past about 24.8 days
        // cannot be passed.
        Date date = new Date(n);
        return new SimpleDateFormat(MusicOneFragment.stringDecrypt("", 7)).format(date);
    }

    private void loadMoreMusic(FragmentMusicOneBinding fragmentMusicOneBinding, RefreshLayout refreshEvent) {
        // The counter is incremented before the URL is built, so the first load-more after a
        // reload requests page 1.
        this.pageIndex = 1 + this.pageIndex;
        String string2 = MusicOneFragment.stringDecrypt("", 7);
        string2 = string2 + this.pageIndex + MusicOneFragment.stringDecrypt("", 7) + Uri.encode(this.string) + MusicOneFragment.stringDecrypt("", 7);
        // MusicOneLoadMoreCallback receives this fragment and the binding.
        HttpUtils.get(string2, null, null).enqueue(new MusicOneLoadMoreCallback(this, fragmentMusicOneBinding));
    }

    private void playMusic(HashMap<String, Object> object) {
        HttpRequests.RequestBuilder requestBuilder = new HttpRequests.RequestBuilder();
        // The item's URL part is looked up by a decoded key. A missing key gives null, which
        // concatenation renders as the text null.
        requestBuilder.url = MusicOneFragment.stringDecrypt("", 7) + object.get(MusicOneFragment.stringDecrypt("", 7)) + MusicOneFragment.stringDecrypt("", 7);
        String string2 = MusicOneFragment.stringDecrypt("", 7);
        // WebView's default user agent for this context becomes the first header value.
        String string3 = WebSettings.getDefaultUserAgent(this.context);
        requestBuilder.addHeader(string2, string3);
        string2 = MusicOneFragment.stringDecrypt("", 7);
        requestBuilder.addHeader(string2, string3 = MusicOneFragment.stringDecrypt("", 7) + this.string);
        // MusicPlayDialogCallback receives this fragment, the item map and the value 0.
        requestBuilder.build().enqueue(new MusicPlayDialogCallback(this, object, 0));
    }

    private void reloadMusicList(FragmentMusicOneBinding fragmentMusicOneBinding, RefreshLayout refreshEvent) {
        // Resetting to 0 makes the next loadMore request page 1.
        this.pageIndex = 0;
        String string2 = MusicOneFragment.stringDecrypt("", 7);
        string2 = string2 + this.pageIndex + MusicOneFragment.stringDecrypt("", 7) + Uri.encode(this.string) + MusicOneFragment.stringDecrypt("", 7);
        HttpUtils.get(string2, null, null).enqueue(new MusicOneRefreshCallback(this, fragmentMusicOneBinding));
    }

    @Override
    public void lazyLoad() {
        // binding must already exist. autoRefresh starts the layout's refresh, which reaches the
        // registered refresh listener.
        this.binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle bundle, FragmentMusicOneBinding fragmentMusicOneBinding, FragmentActivity fragmentActivity) {
        // Keeps up to 9999 off-screen item views cached instead of recycling them.
        fragmentMusicOneBinding.rv.setItemViewCacheSize(9999);
        this.mediaPlayer = new MediaPlayer();
        // Separate MusicRefreshListener instances handle pull-to-refresh and load-more, each
        // holding this fragment and the binding.
        fragmentMusicOneBinding.srl.setOnRefreshListener(new MusicRefreshListener(this, fragmentMusicOneBinding));
        fragmentMusicOneBinding.srl.setOnLoadMoreListener(new MusicRefreshListener(this, fragmentMusicOneBinding));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the runnable keeps queued progress updates from running after the view is gone.
        handler.removeCallbacks(runnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulling the field makes getMediaPlayer return null once the player is released.
            mediaPlayer = null;
        }
    }

    public void refresh(String string2) {
        // Replaces the query and reloads. binding must exist, so call this only while the view is
        // created.
        this.string = string2;
        this.binding.srl.autoRefresh();
    }

    // Static entry points used by the listener and callback classes.
    public static Handler getHandler(MusicOneFragment fragment) {
        return fragment.handler;
    }

    public static ArrayList getListmap(MusicOneFragment fragment) {
        return fragment.listmap;
    }

    public static void setLoading(MusicOneFragment fragment, boolean loading) {
        fragment.loading = loading;
    }

    public static Runnable getRunnable(MusicOneFragment fragment) {
        return fragment.runnable;
    }

    public static void setSeekBar(MusicOneFragment fragment, Slider seekBar) {
        fragment.seekBar = seekBar;
    }

    public static MediaPlayer getMediaPlayer(MusicOneFragment fragment) {
        return fragment.mediaPlayer;
    }

    public static void setMorelistmap(MusicOneFragment fragment, ArrayList morelistmap) {
        fragment.morelistmap = morelistmap;
    }

    public static String formatTimeOf(MusicOneFragment fragment, int i) {
        return fragment.formatTime(i);
    }

    public static void loadMore(MusicOneFragment fragment, FragmentMusicOneBinding binding, RefreshLayout refreshEvent) {
        fragment.loadMoreMusic(binding, refreshEvent);
    }

    public static boolean isLoading(MusicOneFragment fragment) {
        return fragment.loading;
    }

    /**
     * The caller's list replaces the field's reference; no entries are copied.
     */
    public static void setListmap(MusicOneFragment fragment, ArrayList listmap) {
        fragment.listmap = listmap;
    }

    public static void reload(MusicOneFragment fragment, FragmentMusicOneBinding binding, RefreshLayout refreshEvent) {
        fragment.reloadMusicList(binding, refreshEvent);
    }

    public static ArrayList getMorelistmap(MusicOneFragment fragment) {
        return fragment.morelistmap;
    }

    public static void playMusicItem(MusicOneFragment fragment, HashMap map) {
        fragment.playMusic(map);
    }

    public static Slider getSeekBar(MusicOneFragment fragment) {
        return fragment.seekBar;
    }
}
