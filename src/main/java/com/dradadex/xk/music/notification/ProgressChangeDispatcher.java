/*
 * Redraws the held screen's watermark on every progress change of the seek bar, whether the change
 * came from the user or from code; target must be a PictureWaterActivity, or the cast in
 * onProgressChanged throws ClassCastException.
 */
package com.dradadex.xk.music.notification;

import com.dradadex.xk.activity.tools.PictureWaterActivity;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/** Seek-bar listener of the watermark screen (kind 9): a new value redraws the watermark. */
public final class ProgressChangeDispatcher implements DiscreteSeekBar.OnProgressChangeListener {
    public final int kind;
    public final Object target;

    public ProgressChangeDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        PictureWaterActivity.refreshWatermark((PictureWaterActivity) target);
    }
}
