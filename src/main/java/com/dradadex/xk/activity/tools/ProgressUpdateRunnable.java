/*
 * Sets the progress bar in the helper's activity from a fraction given at construction, as a
 * Runnable that can be posted to the UI thread.
 */
package com.dradadex.xk.activity.tools;

import androidx.core.widget.ContentLoadingProgressBar;

import com.dradadex.rjk.R;

public final class ProgressUpdateRunnable implements Runnable {
    /**
     * progress is a fraction, so 0.456 becomes 45 because the int cast truncates.
     */
    public final float progress;
    public final PictureHideHelper helper;
    public ProgressUpdateRunnable(final PictureHideHelper helper, final float progress) {
        this.helper = helper;
        this.progress = progress;
    }
    @Override
    public final void run() {
        // 更新 ProgressBar 的进度
        ((ContentLoadingProgressBar) helper.activity.findViewById(R.id.progress_bar)).setProgress((int) (progress * 100));
    }
}
