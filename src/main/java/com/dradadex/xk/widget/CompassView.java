/*
 * Draws a compass whose ticks and needle turn against the heading set by setDirectionAngle, while
 * a triangle mark stays fixed at the top. Setting the angle only stores it and invalidates; onDraw
 * rebuilds all geometry from the view size each time, reusing one Path for every triangle.
 */
package com.dradadex.xk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Compass dial: a ring with a tick every 10 degrees (long ones every 90) turned by the heading, so
 * that its red needle keeps pointing north, under a fixed mark at the top for the heading.
 */
public class CompassView extends View {
    /**
     * Not normalised; any float works, since canvas.rotate accepts any angle.
     */
    private float directionAngle;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint northPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint southPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path needle = new Path();

    public CompassView(Context context) {
        this(context, null);
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setColor(Color.parseColor("#FFE1E2EC"));
        tickPaint.setColor(Color.parseColor("#FF1A1B20"));
        tickPaint.setStrokeWidth(2 * density);
        northPaint.setColor(Color.parseColor("#FFF44336"));
        southPaint.setColor(Color.parseColor("#FF9E9E9E"));
        markPaint.setColor(Color.parseColor("#FF3F51B5"));
    }

    /** Heading in degrees clockwise from north; the dial turns the other way. */
    public void setDirectionAngle(float angle) {
        directionAngle = angle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The factor 0.9 leaves room for the heading mark: with a 200-pixel side r is 90, and the
        // mark's tip at cy - 1.1r sits 99 pixels above the centre, still inside the view.
        float r = Math.min(getWidth(), getHeight()) / 2f * 0.9f;
        // ringPaint keeps Paint's default fill style, so the ring is a filled disc.
        canvas.drawCircle(cx, cy, r, ringPaint);

        // Fixed heading mark above the ring.
        needle.reset();
        // Drawn before the rotation, so the mark stays put at the top.
        needle.moveTo(cx, cy - r - r * 0.1f);
        needle.lineTo(cx - r * 0.06f, cy - r);
        needle.lineTo(cx + r * 0.06f, cy - r);
        needle.close();
        canvas.drawPath(needle, markPaint);

        canvas.save();
        // Rotating by the negative heading turns the dial counter-clockwise: at heading 90 the
        // north needle points to the screen's left.
        canvas.rotate(-directionAngle, cx, cy);
        // Each tick is drawn at the top and the canvas is then turned 10 degrees; 36 turns add up
        // to 360, so the needles below are drawn under the heading rotation alone. Ticks at 0, 90,
        // 180 and 270 are about twice as long as the others.
        for (int deg = 0; deg < 360; deg += 10) {
            float len = deg % 90 == 0 ? r * 0.15f : r * 0.07f;
            canvas.drawLine(cx, cy - r, cx, cy - r + len, tickPaint);
            canvas.rotate(10, cx, cy);
        }
        // The shared path is reset before each triangle so earlier shapes do not carry over.
        needle.reset();
        needle.moveTo(cx, cy - r * 0.7f);
        needle.lineTo(cx - r * 0.08f, cy);
        needle.lineTo(cx + r * 0.08f, cy);
        needle.close();
        canvas.drawPath(needle, northPaint);
        needle.reset();
        needle.moveTo(cx, cy + r * 0.7f);
        needle.lineTo(cx - r * 0.08f, cy);
        needle.lineTo(cx + r * 0.08f, cy);
        needle.close();
        canvas.drawPath(needle, southPaint);
        // Restoring removes the heading rotation, so any later drawing on this canvas is not
        // turned.
        canvas.restore();
    }
}
