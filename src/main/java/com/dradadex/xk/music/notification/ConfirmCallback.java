package com.dradadex.xk.music.notification;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Holds the playback service's media session (getInstance), and is the blur screen's seek-bar
 * listener (kind 7), whose value is read when the blur runs.
 */
public final class ConfirmCallback implements DiscreteSeekBar.OnProgressChangeListener {
    private static ConfirmCallback instance;

    /** The MediaSessionCompat of MediaService. */
    public Object session;
    public final int kind;
    public final Object target;

    public ConfirmCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public static synchronized ConfirmCallback getInstance() {
        if (instance == null) instance = new ConfirmCallback(0, null);
        return instance;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
    }
}
