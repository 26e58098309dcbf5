package com.dradadex.xk.activity.tools;

import android.media.MediaPlayer;

/**
 * Starts a player once its source is prepared: the callers reset it, set the source and prepare it
 * asynchronously, and leave playback to this listener. Kinds: 0 and 1 a dictionary entry's sound,
 * 4 the QQ music screen, 5 and 6 the music tabs; {@code owner} is the caller that prepared it.
 */
public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final Object owner;

    public MediaPreparedListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
