package com.dradadex.xk.activity.tools;

import android.media.MediaPlayer;

/**
 * The end of a dictionary entry's sound (kinds 0 and 1): nothing more to do, the next click resets the
 * player before it plays again.
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;

    public CompletionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
