/*
 * Scrolls one line of text leftwards across the view, one step per frame. While the view is
 * attached, a Runnable reposts itself through postOnAnimation. Each run calls advance, which moves
 * a horizontal offset and invalidates, and onDraw paints the text at that offset. A NaN offset
 * means there is no position yet, so nothing is drawn until the first step puts the text at the
 * right edge.
 */
package com.dradadex.xk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.color.MaterialColors;

/**
 * LED banner: draws its content on one line, vertically centred, scrolling from the right edge to
 * the left and starting again once it has left the view. Text size is in sp; the speed is how far
 * the text moves each frame, in thirds of a dp.
 */
public class MarqueeView extends View {
    private String content = "";
    private int textSpeed = 12;
    /**
     * The offset is NaN after creation and after setContent until the next advance, and onDraw
     * draws nothing while it is NaN.
     */
    private float offset = Float.NaN;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            advance();
            postOnAnimation(this);
        }
    };

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(MaterialColors.getColor(context, com.google.android.material.R.attr.colorOnSurface, Color.BLACK));
        setTextSize(16);
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        // Resetting the offset to NaN makes the new text start from the right edge on the next
        // frame.
        offset = Float.NaN;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(int sp) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setTextSpeed(int speed) {
        textSpeed = speed;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private void advance() {
        // Before layout the width is 0, so the offset stays NaN instead of starting at 0.
        if (getWidth() == 0) {
            return;
        }
        float textWidth = textPaint.measureText(content);
        // The text restarts once its right end has passed the left edge; for text 300 px wide,
        // that is an offset below -300.
        if (Float.isNaN(offset) || offset < -textWidth) {
            offset = getWidth();
        } else {
            // Each step is speed × density / 3 pixels, so the default of 12 at density 3 moves the
            // text 12 px per frame.
            offset -= textSpeed * getResources().getDisplayMetrics().density / 3f;
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postOnAnimation(step);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (Float.isNaN(offset)) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(content, offset, getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
