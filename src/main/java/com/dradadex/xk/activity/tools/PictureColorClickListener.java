/*
 * Sends a click to one of three static handlers on PictureColorActivity, chosen by the action
 * fixed at construction.
 */
package com.dradadex.xk.activity.tools;

import android.view.View;

public final class PictureColorClickListener implements View.OnClickListener {

    public final int action;
    public final PictureColorActivity activity;

    public PictureColorClickListener(PictureColorActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 goes to the first handler and 1 to the second. Every other value, including
        // negative ones, goes to the third.
        switch (action) {
            case 0:
                PictureColorActivity.onFirstViewClick(activity, view);
                break;
            case 1:
                PictureColorActivity.onSecondViewClick(activity, view);
                break;
            default:
                PictureColorActivity.onThirdViewClick(activity, view);
                break;
        }
    }
}
