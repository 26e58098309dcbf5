/*
 * Sends a click to one of two static handlers on PictureColorMakeActivity, chosen by the action
 * fixed at construction.
 */
package com.dradadex.xk.activity.tools;

import android.view.View;

public final class PictureColorMakeClickListener implements View.OnClickListener {

    public final int action;
    public final PictureColorMakeActivity activity;

    public PictureColorMakeClickListener(PictureColorMakeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only action 0 reaches the first handler; every other value goes to the second.
        switch (action) {
            case 0:
                PictureColorMakeActivity.onFirstViewClick(activity, view);
                break;
            default:
                PictureColorMakeActivity.onSecondViewClick(activity, view);
                break;
        }
    }
}
