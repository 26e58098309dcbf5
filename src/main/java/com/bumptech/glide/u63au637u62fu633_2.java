package com.bumptech.glide;

import android.media.MediaPlayer;
import android.os.Handler;

import com.dradadex.app.fragment.HlxAppFragment;
import com.dradadex.app.fragment.HlxSqAppFragment;
import com.dradadex.app.fragment.MusicOneFragment;
import com.google.android.material.slider.Slider;

/**
 * The app's progress updater of a search fragment's player (not a Glide class), by kind: 5
 * HlxAppFragment, 6 HlxSqAppFragment, 7 MusicOneFragment. It moves the fragment's seek bar to the
 * playing position and runs again a second later.
 */
public final class u63au637u62fu633_2 implements Runnable {
    public final int kind;
    public final Object target;

    public u63au637u62fu633_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        Slider seekBar;
        MediaPlayer player;
        Handler handler;
        switch (kind) {
            case 5:
                seekBar = HlxAppFragment.getSeekBar((HlxAppFragment) target);
                player = HlxAppFragment.getMediaPlayer((HlxAppFragment) target);
                handler = HlxAppFragment.getHandler((HlxAppFragment) target);
                break;
            case 6:
                seekBar = HlxSqAppFragment.getSeekBar((HlxSqAppFragment) target);
                player = HlxSqAppFragment.getMediaPlayer((HlxSqAppFragment) target);
                handler = HlxSqAppFragment.getHandler((HlxSqAppFragment) target);
                break;
            default:
                seekBar = MusicOneFragment.getSeekBar((MusicOneFragment) target);
                player = MusicOneFragment.getMediaPlayer((MusicOneFragment) target);
                handler = MusicOneFragment.getHandler((MusicOneFragment) target);
        }
        if (seekBar != null && player != null) {
            seekBar.setValue(Math.min(player.getCurrentPosition(), seekBar.getValueTo()));
        }
        handler.postDelayed(this, 1000);
    }
}
