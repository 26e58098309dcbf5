/*
 * Draws a tag as white text over a rounded GradientDrawable background, filled with the primary
 * colour until setLabelColor changes it. The drawable is kept in a field, so its colour can change
 * after it becomes the background.
 */
package com.dradadex.xk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dradadex.rjk.R;

/**
 * The small tag on an app card: its text in white on a rounded patch of the label colour.
 */
public class LabelView extends AppCompatTextView {
    private final GradientDrawable patch = new GradientDrawable();

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The corner radius is 4 dp in pixels; at density 2.0 that is 8 px.
        patch.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        patch.setColor(ContextCompat.getColor(context, R.color.color_primary));
        setBackground(patch);
        setTextColor(Color.WHITE);
    }

    public void setLabelText(CharSequence text) {
        setText(text);
    }

    public void setLabel(CharSequence text) {
        setLabelText(text);
    }

    public void setLabelColor(int color) {
        // This changes the drawable already installed as the background, so setBackground is not
        // needed again.
        patch.setColor(color);
        invalidate();
    }
}
