/*
 * Holds the current song list and one MediaPlayer per view lifetime. A pull-to-refresh enqueues a
 * request for the keyword with a MusicTwoCallback, and lazyLoad starts that refresh through
 * autoRefresh. The static accessors let other classes in the package read and replace the list,
 * reach the player and set the seek slider. The player is made in onInitView and released in
 * onDestroyView, so it is null outside that span.
 */
package com.dradadex.app.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dradadex.app.ActivityCallback;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentMusicTwoBinding;
import com.google.android.material.slider.Slider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * The second music source of SearchActivity's music search: the songs for the keyword
 * (MusicTwoCallback); a tap plays one in MusicPlayDialogCallback's sheet with this player.
 */
public class MusicTwoFragment extends BaseFragment<FragmentMusicTwoBinding> {
    /** The source's address and the time pattern, hidden in the build as in MusicOneFragment. */
    private static final String SOURCE = "", TIME_PATTERN = "";
    private final String keyword;
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private Slider seekBar;

    public MusicTwoFragment() {
        // The keyword is not saved in the arguments, so a fragment recreated through this
        // constructor searches with an empty keyword.
        this("");
    }

    public MusicTwoFragment(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding binding, FragmentActivity activity) {
        mediaPlayer = new MediaPlayer();
        binding.rv.setLayoutManager(new LinearLayoutManager(activity));
        // The keyword is URL-encoded before it is appended, so spaces and reserved characters stay
        // inside the query.
        binding.srl.setOnRefreshListener(layout ->
                ActivityCallback.request(SOURCE + Uri.encode(keyword), null, null).enqueue(new MusicTwoCallback(this, binding)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the released player makes getMediaPlayer return null afterwards, and the check
        // keeps a repeated call from releasing it twice.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void lazyLoad() {
        binding.srl.autoRefresh();
    }

    public static ArrayList<HashMap<String, Object>> getList(MusicTwoFragment fragment) {
        return fragment.list;
    }

    public static void setList(MusicTwoFragment fragment, ArrayList<HashMap<String, Object>> list) {
        fragment.list = list;
    }

    public static void setSeekBar(MusicTwoFragment fragment, Slider seekBar) {
        fragment.seekBar = seekBar;
    }

    public static MediaPlayer getMediaPlayer(MusicTwoFragment fragment) {
        return fragment.mediaPlayer;
    }

    public static String formatPlaybackTime(MusicTwoFragment fragment, int millis) {
        // Each call builds a new formatter from the pattern and formats the milliseconds as a Date
        // counted from the epoch.
        return new SimpleDateFormat(TIME_PATTERN).format(new Date(millis));
    }
}
