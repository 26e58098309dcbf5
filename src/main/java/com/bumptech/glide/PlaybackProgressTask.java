package com.bumptech.glide;

import android.media.MediaPlayer;

import com.dradadex.app.fragment.HlxAppFragment;
import com.dradadex.app.fragment.HlxSqAppFragment;

/**
 * The app's merged playback-progress runnables (kind, fragment): while the fragment's player plays, its slider
 * follows the position, once a second. Kinds: 5 HlxAppFragment, 6 HlxSqAppFragment. MusicOneFragment builds kind 7,
 * which no case handles: its run does nothing.
 */
public final class PlaybackProgressTask implements Runnable {
    public final int kind;
    public final Object target;

    public PlaybackProgressTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                HlxAppFragment fragment = (HlxAppFragment) target;
                MediaPlayer player = HlxAppFragment.getMediaPlayer(fragment);
                if (player.isPlaying()) {
                    HlxAppFragment.getSeekBar(fragment).setValue(player.getCurrentPosition());
                    HlxAppFragment.getHandler(fragment).postDelayed(this, 1000);
                }
                break;
            }
            case 6: {
                HlxSqAppFragment fragment = (HlxSqAppFragment) target;
                MediaPlayer player = HlxSqAppFragment.getMediaPlayer(fragment);
                if (player.isPlaying()) {
                    HlxSqAppFragment.getSeekBar(fragment).setValue(player.getCurrentPosition());
                    HlxSqAppFragment.getHandler(fragment).postDelayed(this, 1000);
                }
                break;
            }
            default:
                break;
        }
    }
}
