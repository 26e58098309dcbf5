/*
 * Routes clicks from BuyerWeifareActivity's buttons to its static dispatch methods, choosing one
 * by the kind fixed at construction; each button gets its own instance sharing the activity
 * reference.
 */
package com.dradadex.app;

import android.view.View;

/** BuyerWeifareActivity's buttons, by kind: 0 back (toolbar), 1 reload (button1), 2 save (button2). */
public final class ButtonClickListener implements View.OnClickListener {
    public final BuyerWeifareActivity activity;
    public final int kind;

    public ButtonClickListener(BuyerWeifareActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                BuyerWeifareActivity.dispatchBackClick(activity, view);
                return;
            case 1:
                BuyerWeifareActivity.dispatchReloadClick(activity, view);
                return;
            // Any kind other than 0 or 1, not only 2, falls through to the save handler.
            default:
                BuyerWeifareActivity.dispatchSaveClick(activity, view);
        }
    }
}
