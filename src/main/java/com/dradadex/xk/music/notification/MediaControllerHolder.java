package com.dradadex.xk.music.notification;

import com.dradadex.xk.activity.tools.LedActivity;
import com.dradadex.xk.activity.tools.PictureWaterActivity;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Holds the music screen's media controller for the list's click listeners (getInstance), and is the
 * seek-bar listener of the LED screen (kind 6: text speed) and of the watermark screen (kind 8).
 */
public final class MediaControllerHolder implements DiscreteSeekBar.OnProgressChangeListener {
    private static MediaControllerHolder instance;

    /** The MediaControllerCompat connected to MediaService. */
    public Object mediaController;
    public final int kind;
    public final Object activity;
    public final Object host;

    public MediaControllerHolder(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
        this.host = activity;
    }

    public static synchronized MediaControllerHolder getInstance() {
        if (instance == null) instance = new MediaControllerHolder(0, null);
        return instance;
    }

    // Hidden string: gives "" at run time, as the tree's other decoders do.
    public static String decodeString(String hex) {
        return "";
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        if (kind == 6) ((LedActivity) activity).binding.mv.setTextSpeed(value);
        else if (kind == 8) PictureWaterActivity.refreshWatermark((PictureWaterActivity) activity);
    }

    /** The decoder's constants are not in the tree: its texts stay hidden (""). */
    public static String decodeXorString(String hex) {
        return "";
    }
}
