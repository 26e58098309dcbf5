/*
 * Draws a decibel gauge and animates its pointer. setPointerDecibel turns a level into an angle on
 * the scale and runs a short animator from the current angle. Each animation frame stores the
 * angle, tells the listener and invalidates the view, and onDraw draws the track, the level arc,
 * the ticks, the labels and the pointer from that one stored angle. onDetachedFromWindow cancels
 * any running animation.
 */
package com.dradadex.xk.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Decibel dial: a 270-degree scale from 0 to 120 dB with a label every 20 dB and a pointer that
 * swings to the level given to {@link #setPointerDecibel}, telling its listener each angle it
 * passes (degrees from the start of the scale).
 */
public class CompassServant extends View {
    /** Told the pointer's angle, in degrees from the start of the scale, as it moves. */
    public interface ServantListener {
        void onServantAngle(float angle);
    }

    private static final int MAX_DECIBEL = 120;
    /**
     * Canvas angles run clockwise from 3 o'clock, so 135 puts 0 dB at the lower left, and the
     * 270-degree sweep ends at 405, the lower right, leaving the gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private ServantListener servantListener;
    /**
     * Degrees from the start of the scale, 0 to 270; it is both the sweep of the level arc and the
     * pointer's offset from the start.
     */
    private float pointerAngle;
    private ValueAnimator animator;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint levelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    public CompassServant(Context context) {
        this(context, null);
    }

    public CompassServant(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(12 * density);
        arcPaint.setColor(Color.parseColor("#FFE1E2EC"));
        levelPaint.setStyle(Paint.Style.STROKE);
        levelPaint.setStrokeWidth(12 * density);
        levelPaint.setColor(Color.parseColor("#FF3F51B5"));
        tickPaint.setStrokeWidth(2 * density);
        tickPaint.setColor(Color.parseColor("#FF1A1B20"));
        labelPaint.setColor(Color.parseColor("#FF1A1B20"));
        labelPaint.setTextSize(14 * density);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        pointerPaint.setStrokeWidth(4 * density);
        pointerPaint.setStrokeCap(Paint.Cap.ROUND);
        pointerPaint.setColor(Color.parseColor("#FFF44336"));
    }

    public void setServantListener(ServantListener listener) {
        servantListener = listener;
    }

    /** Moves the pointer to the given level, clamped to 0..120 dB. */
    public void setPointerDecibel(int decibel) {
        int clamped = Math.max(0, Math.min(MAX_DECIBEL, decibel));
        // Float math keeps fractions: 60 dB gives 270 * 60 / 120 = 135 degrees, half way, and 45
        // dB gives 101.25.
        float target = SWEEP_ANGLE * clamped / MAX_DECIBEL;
        if (animator != null) {
            // Cancelling first stops the old animation's frames from overwriting the new one;
            // since the new one starts from pointerAngle, a level change in mid-swing carries on
            // from where the pointer is.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(pointerAngle, target);
        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            pointerAngle = (float) animation.getAnimatedValue();
            if (servantListener != null) {
                servantListener.onServantAngle(pointerAngle);
            }
            // Each frame redraws the view, since onDraw takes the pointer's place from
            // pointerAngle alone.
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator from calling the listener and invalidating after the view has left
        // the window.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius leaves room for the arc stroke and the label size within the smaller side: a
        // 300 by 200 view at density 1 gives 100 - 12 - 14 = 74.
        float r = Math.min(getWidth(), getHeight()) / 2f - arcPaint.getStrokeWidth() - labelPaint.getTextSize();
        arcBounds.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        // Drawn over the grey track with the same bounds and start, its sweep equals pointerAngle,
        // so it grows and shrinks with the pointer.
        canvas.drawArc(arcBounds, START_ANGLE, pointerAngle, false, levelPaint);

        // Thirteen ticks, one every 10 dB; those on multiples of 20 reach 1.5 strokes inward
        // instead of 1 and get a label.
        for (int db = 0; db <= MAX_DECIBEL; db += 10) {
            double a = Math.toRadians(START_ANGLE + SWEEP_ANGLE * db / MAX_DECIBEL);
            float cos = (float) Math.cos(a);
            float sin = (float) Math.sin(a);
            float inner = r - arcPaint.getStrokeWidth() * (db % 20 == 0 ? 1.5f : 1f);
            // Each tick ends at the inner edge of the arc stroke, r minus half the stroke width,
            // so it does not cross the arc.
            canvas.drawLine(cx + inner * cos, cy + inner * sin, cx + (r - arcPaint.getStrokeWidth() / 2) * cos,
                    cy + (r - arcPaint.getStrokeWidth() / 2) * sin, tickPaint);
            if (db % 20 == 0) {
                float label = inner - labelPaint.getTextSize();
                // Labels sit one text size inside their tick; drawText puts the baseline at y, so
                // a third of the text size is added to centre the digits roughly on that point.
                canvas.drawText(String.valueOf(db), cx + label * cos,
                        cy + label * sin + labelPaint.getTextSize() / 3, labelPaint);
            }
        }

        double a = Math.toRadians(START_ANGLE + pointerAngle);
        // The pointer reaches 0.6 of the radius, and the hub circle's radius is twice the pointer
        // stroke.
        float len = r * 0.6f;
        canvas.drawLine(cx, cy, cx + len * (float) Math.cos(a), cy + len * (float) Math.sin(a), pointerPaint);
        canvas.drawCircle(cx, cy, pointerPaint.getStrokeWidth() * 2, pointerPaint);
    }
}
