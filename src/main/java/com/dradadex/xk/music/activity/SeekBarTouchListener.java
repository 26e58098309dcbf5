/*
 * Pauses the activity's progress updater while the slider is dragged and seeks when it is let go.
 * The handler and updater come from the MusicActivity held by the callback, and the controller
 * from the MediaControllerHolder singleton, which must already hold a MediaControllerCompat.
 */
package com.dradadex.xk.music.activity;

import android.support.v4.media.session.MediaControllerCompat;

import androidx.annotation.NonNull;

import com.dradadex.xk.music.notification.MediaControllerHolder;
import com.google.android.material.slider.Slider;

/** Dragging the seek bar stops its updates; letting go seeks there. */
public final class SeekBarTouchListener implements Slider.OnSliderTouchListener {
    public final MusicControllerCallback this$1;

    public SeekBarTouchListener(MusicControllerCallback callback) {
        this.this$1 = callback;
    }

    @Override
    public void onStartTrackingTouch(@NonNull Slider slider) {
        MusicActivity.getHandler(this$1.this$0).removeCallbacks(MusicActivity.getUpdater(this$1.this$0));
    }

    @Override
    public void onStopTrackingTouch(@NonNull Slider slider) {
        ((MediaControllerCompat) MediaControllerHolder.getInstance().mediaController).getTransportControls().seekTo((long) slider.getValue());
        // Reposting restarts the updater that onStartTrackingTouch removed.
        MusicActivity.getHandler(this$1.this$0).post(MusicActivity.getUpdater(this$1.this$0));
    }
}
