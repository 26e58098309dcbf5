/*
 * Stores the picked colour on PictureWaterActivity, then asks for the watermark to be redrawn.
 */
package com.dradadex.xk.activity.tools;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

/** PictureWaterActivity's colour picker: the watermark is drawn again in the picked colour. */
public final class ColorPickerListener implements ColorPickerDialogListener {
    public final PictureWaterActivity activity;
    public final int kind;

    public ColorPickerListener(PictureWaterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // The colour is stored before the redraw is requested, so the redraw can read the new
        // value.
        PictureWaterActivity.setSelectedColor(activity, color);
        PictureWaterActivity.refreshWatermark(activity);
    }

    /**
     * Closing the dialog without a pick changes nothing.
     */
    @Override
    public void onDialogDismissed(int dialogId) {
    }
}
