/*
 * Draws ruler ticks down the left edge from the top, spaced from the screen's vertical dpi so they
 * match physical length. Centimetres use 10 ticks per unit at ydpi / 2.54 pixels per unit, and
 * inches use 16 ticks at ydpi pixels. A tick's length shows its rank as a fraction of a fifth of
 * the view's width, and each whole unit after zero gets its number.
 */
package com.dradadex.xk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

/**
 * An on-screen ruler in real units: ticks down the left edge, measured from the top, sized from the
 * screen's vertical dpi. Unit type 1 is centimetres (a tick a millimetre); any other is inches
 * (a tick a sixteenth).
 */
public class RulerView extends View {
    public static final int UNIT_CM = 1;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int unitType = UNIT_CM;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        linePaint.setColor(Color.BLACK);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean cm = unitType == UNIT_CM;
        int ticksPerUnit = cm ? 10 : 16;
        // At a ydpi of 400, a centimetre is about 157.5 px, so ticks are about 15.7 px apart.
        float pxPerUnit = cm ? getResources().getDisplayMetrics().ydpi / 2.54f
                : getResources().getDisplayMetrics().ydpi;
        float step = pxPerUnit / ticksPerUnit;
        float longest = getWidth() / 5f;
        // The loop runs while a tick lies within the height, so the last tick may sit exactly on
        // the bottom edge.
        for (int i = 0; i * step <= getHeight(); i++) {
            float y = i * step;
            float length;
            if (i % ticksPerUnit == 0) {
                length = longest;
            } else if (i % (ticksPerUnit / 2) == 0) {
                length = longest * 0.7f;
            } else if (!cm && i % (ticksPerUnit / 4) == 0) {
                length = longest * 0.55f;
            } else {
                length = longest * 0.4f;
            }
            canvas.drawLine(0, y, length, y, linePaint);
            if (i > 0 && i % ticksPerUnit == 0) {
                canvas.drawText(String.valueOf(i / ticksPerUnit), length + 8, y + textPaint.getTextSize() / 3, textPaint);
            }
        }
    }
}
