/*
 * Routes a click on a view in a bottom sheet to one of five static MainActivity handlers, chosen
 * by an action code fixed at construction. Every handler receives the same activity, dialog and
 * clicked view, and the listener keeps no other state.
 */
package com.dradadex.app;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetClickListener implements View.OnClickListener {
    /**
     * Selects the handler. The values 0 to 3 each pick their own method. Any other value,
     * including negative ones, falls through to the default branch.
     */
    public final int action;
    public final MainActivity activity;
    public final BottomSheetDialog dialog;

    public BottomSheetClickListener(MainActivity activity, BottomSheetDialog dialog, int i) {
        this.action = i;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MainActivity.openLinkOrDismissIfSet(this.activity, this.dialog, view);
                return;
            case 1:
                MainActivity.openLinkWithDismissCheck(this.activity, this.dialog, view);
                return;
            case 2:
                MainActivity.openLinkWithConditionalDismiss(this.activity, this.dialog, view);
                return;
            case 3:
                MainActivity.openLinkAndDismissOnFailure(this.activity, this.dialog, view);
                return;
            // Unknown codes never fail here; they quietly share this fallback handler.
            default:
                MainActivity.openLinkAndDismiss(this.activity, this.dialog, view);
                return;
        }
    }
}
