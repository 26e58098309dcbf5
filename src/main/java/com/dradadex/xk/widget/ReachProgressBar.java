/*
 * Draws a rounded track with a filled part and a percentage label to its right. The track's width
 * leaves room for the widest label, "100%", plus a gap of half the text size, so the bar keeps the
 * same length as the label grows.
 */
package com.dradadex.xk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal bar of 0..100: the reached part in the reach colour, the rest in grey, and the
 * percentage after it.
 */
public class ReachProgressBar extends View {
    private int progress;
    private final Paint reachPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint restPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ReachProgressBar(Context context) {
        this(context, null);
    }

    public ReachProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        reachPaint.setColor(Color.parseColor("#FF3F51B5"));
        restPaint.setColor(Color.parseColor("#FFE1E2EC"));
        textPaint.setColor(Color.parseColor("#FF1A1B20"));
        textPaint.setTextSize(14 * density);
    }

    public void setReachBarColor(int color) {
        reachPaint.setColor(color);
        invalidate();
    }

    /** Sets the progress, clamped to 0..100. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String label = progress + "%";
        float textWidth = textPaint.measureText("100%");
        float gap = textPaint.getTextSize() / 2;
        // The width is clamped at 0, so a view narrower than the label and gap gets no bar of
        // negative width.
        float barWidth = Math.max(0, getWidth() - textWidth - gap);
        // The bar is a third of the view's height, centred vertically, with a corner radius of
        // half its height, which gives fully round ends.
        float barHeight = getHeight() / 3f;
        float top = (getHeight() - barHeight) / 2f;
        // For example, a barWidth of 300 at progress 40 gives reached = 120 px.
        float reached = barWidth * progress / 100f;
        float radius = barHeight / 2f;
        canvas.drawRoundRect(0, top, barWidth, top + barHeight, radius, radius, restPaint);
        // At progress 0 the reached width is 0, and the filled part is not drawn.
        if (reached > 0) {
            canvas.drawRoundRect(0, top, reached, top + barHeight, radius, radius, reachPaint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The baseline is placed so that the text's ascent and descent are centred on the view's
        // midline.
        canvas.drawText(label, barWidth + gap, getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
