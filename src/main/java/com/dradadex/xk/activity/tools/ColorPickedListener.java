/*
 * Applies a colour chosen in the picker to LedActivity. Kind 0 stores it as the text colour and
 * sets it on the banner view. Any other kind stores it as the background and applies it there. The
 * dialog id is not consulted, so only the kind given at construction decides.
 */
package com.dradadex.xk.activity.tools;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

/** LedActivity's colour pickers: 0 the text colour, 1 the background colour; the banner shows it at once. */
public final class ColorPickedListener implements ColorPickerDialogListener {
    public final LedActivity activity;
    public final int kind;

    public ColorPickedListener(LedActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        if (kind == 0) {
            LedActivity.setTextColor(activity, color);
            activity.binding.mv.setTextColor(color);
        } else {
            LedActivity.setBackColor(activity, color);
            activity.binding.mv.setBackgroundColor(color);
        }
    }

    /**
     * A dismissal without a pick leaves both colours as they were.
     */
    @Override
    public void onDialogDismissed(int dialogId) {
    }
}
