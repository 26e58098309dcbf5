/*
 * Builds the player's pager and links the activity to MediaService through a MediaBrowserCompat.
 * After the asynchronous connection succeeds, it creates a MediaControllerCompat and shares it
 * with the activity and MediaControllerHolder, which the click listeners read. It then registers
 * MusicControllerCallback and feeds that callback the session's current metadata and state. A
 * main-thread Handler reposts updateProgress every second to move the seek bar. onDestroy cancels
 * that loop, unregisters the callback and disconnects. The static getters expose the handler and
 * the runnable to other classes.
 */
package com.dradadex.xk.music.activity;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;

import androidx.fragment.app.Fragment;

import com.dradadex.music.fragment.ImageFragment;
import com.dradadex.music.fragment.LrcFragment;
import com.dradadex.music.fragment.MusicListFragment;
import com.dradadex.music.fragment.MusicTwoFragment;
import com.dradadex.music.fragment.PlayListAllFragment;
import com.dradadex.xk.adapter.ViewPager2Adapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityMusicBinding;
import com.dradadex.xk.music.notification.MediaControllerHolder;
import com.dradadex.xk.music.notification.MediaService;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The music player: pages 0 song list, 1 playlists and charts, 2 playlist tags, 3 cover, 4 lyrics, under a
 * player sheet. It connects to MediaService and follows the session through MusicControllerCallback.
 */
public class MusicActivity extends BaseActivity<ActivityMusicBinding> {
    /** The rows of the queue that plays, as the song list shows them. */
    public static ArrayList<HashMap<String, Object>> playList = new ArrayList<>();

    /**
     * Kept as fields, unlike the two playlist pages, so other classes can reach these three pages
     * directly.
     */
    public MusicListFragment musicListFragment;
    public ImageFragment imageFragment;
    public LrcFragment lrcFragment;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stored once so the same Runnable instance is both posted and removed; a new method reference
     * each time would not match in removeCallbacks.
     */
    private final Runnable updater = this::updateProgress;
    /**
     * Created with this activity and registered only after the connection is made, in onConnected.
     */
    private final MusicControllerCallback controllerCallback = new MusicControllerCallback(this);
    private MediaBrowserCompat mediaBrowser;
    private MediaControllerCompat mediaController;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        musicListFragment = new MusicListFragment();
        imageFragment = new ImageFragment();
        lrcFragment = new LrcFragment();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(musicListFragment);
        fragments.add(new MusicTwoFragment());
        fragments.add(new PlayListAllFragment());
        fragments.add(imageFragment);
        fragments.add(lrcFragment);
        // A limit of 5 with five pages keeps every page alive. From page 1, pages 0 through 4 are
        // all within the limit, so switching pages never recreates a fragment.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(new ViewPager2Adapter(this, fragments));
        // Opens on page 1 without a scroll animation.
        binding.viewPager.setCurrentItem(1, false);
        // The connection is asynchronous: the controller, the callback registration and the first
        // state push all wait for onConnected.
        mediaBrowser = new MediaBrowserCompat(this, new ComponentName(this, MediaService.class), new ConnectionCallback(), null);
        mediaBrowser.connect();
    }

    @Override
    protected void onDestroy() {
        // Removed first so no pending update runs against the binding after the activity is gone.
        handler.removeCallbacks(updater);
        // mediaController is still null if the connection never completed, so unregistering is
        // skipped in that case.
        if (mediaController != null) mediaController.unregisterCallback(controllerCallback);
        mediaBrowser.disconnect();
        super.onDestroy();
    }

    /** Moves the seek bar to the player's position, every second while playing (one chain, however often it is posted). */
    private void updateProgress() {
        if (MediaService.getPlayer() != null) {
            // The position is clamped into the bar's from..to range. For example, with valueTo
            // 180000 a position of 185000 becomes 180000, and a value below valueFrom is raised to
            // valueFrom on the next line.
            float position = Math.min(MediaService.getPlayer().getCurrentPosition(), binding.seekbar.getValueTo());
            binding.seekbar.setValue(Math.max(position, binding.seekbar.getValueFrom()));
        }
        // Reposting happens whether or not a player exists, so the loop keeps running until
        // something removes updater.
        handler.removeCallbacks(updater);
        handler.postDelayed(updater, 1000);
    }

    private final class ConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
        @Override
        public void onConnected() {
            mediaController = new MediaControllerCompat(MusicActivity.this, mediaBrowser.getSessionToken());
            // Registers the controller with the activity, so code holding the activity can obtain
            // the same controller.
            MediaControllerCompat.setMediaController(MusicActivity.this, mediaController);
            MediaControllerHolder.getInstance().mediaController = mediaController;
            mediaController.registerCallback(controllerCallback);
            // Session callbacks report only later changes, so the current metadata and state are
            // pushed by hand to draw what already holds at connect time. Either value may be null
            // if the session has published none.
            controllerCallback.onMetadataChanged(mediaController.getMetadata());
            controllerCallback.onPlaybackStateChanged(mediaController.getPlaybackState());
        }
    }

    public static Handler getHandler(MusicActivity activity) {
        return activity.handler;
    }

    public static Runnable getUpdater(MusicActivity activity) {
        return activity.updater;
    }

    /** The answer to the notification permission: the sheet that explained it closes. */
    public static void onPageChecked(MusicActivity activity, BottomSheetDialog dialog, ArrayList permissions, boolean allGranted) {
        dialog.dismiss();
    }
}
