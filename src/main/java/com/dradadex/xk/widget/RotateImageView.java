/*
 * Spins the image with one ObjectAnimator on the view's rotation property. The animator is created
 * on the first startRotate and is cancelled and dropped on detach, so a startRotate after
 * reattaching builds a new one that starts at 0 degrees.
 */
package com.dradadex.xk.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image that turns round like a record while playing: {@link #startRotate} starts or resumes one
 * turn every ten seconds, {@link #pauseRotate} holds it at its current angle.
 */
public class RotateImageView extends AppCompatImageView {
    private ObjectAnimator rotation;

    public RotateImageView(Context context) {
        this(context, null);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRotate() {
        if (rotation == null) {
            // Turning from 0 to 360 over 10 000 ms, linear and repeating forever, gives one steady
            // turn every ten seconds.
            rotation = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            rotation.setDuration(10000);
            rotation.setInterpolator(new LinearInterpolator());
            rotation.setRepeatCount(ValueAnimator.INFINITE);
            rotation.start();
        } else if (rotation.isPaused()) {
            rotation.resume();
        } else if (!rotation.isStarted()) {
            rotation.start();
        }
    }

    public void pauseRotate() {
        if (rotation != null) {
            rotation.pause();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (rotation != null) {
            rotation.cancel();
            rotation = null;
        }
        super.onDetachedFromWindow();
    }
}
