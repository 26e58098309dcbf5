/*
 * Sends a speed-card click to one of five static select methods on
 * VideoParseActivity.CustomDrawerPopupView, chosen by the action set at construction. The popup,
 * the five text views and the clicked view are passed on unchanged.
 */
package com.dradadex.app;

import android.view.View;
import android.widget.TextView;

/**
 * The five cards of VideoParseActivity's speed drawer, in order 0.75, 1.0, 1.25, 1.5 and 2.0 times;
 * the first text is the card's own, the others are greyed.
 */
public final class SpeedClickListener implements View.OnClickListener {
    public final VideoParseActivity.CustomDrawerPopupView popup;
    /**
     * Held exactly as given; the listener never restyles them itself and only forwards them.
     */
    public final TextView selected, other1, other2, other3, other4;
    public final int action;

    public SpeedClickListener(VideoParseActivity.CustomDrawerPopupView popup, TextView selected, TextView other1, TextView other2, TextView other3, TextView other4, int action) {
        this.popup = popup;
        this.selected = selected;
        this.other1 = other1;
        this.other2 = other2;
        this.other3 = other3;
        this.other4 = other4;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Actions 0 to 3 pick the 0.75, 1.0, 1.25 and 1.5 methods in that order. Action 4, and any
        // other value including a negative one, reaches the 2.0 method.
        switch (action) {
            case 0:
                VideoParseActivity.CustomDrawerPopupView.performSelectSpeed075(popup, selected, other1, other2, other3, other4, view);
                return;
            case 1:
                VideoParseActivity.CustomDrawerPopupView.performSelectSpeed100(popup, selected, other1, other2, other3, other4, view);
                return;
            case 2:
                VideoParseActivity.CustomDrawerPopupView.performSelectSpeed125(popup, selected, other1, other2, other3, other4, view);
                return;
            case 3:
                VideoParseActivity.CustomDrawerPopupView.performSelectSpeed150(popup, selected, other1, other2, other3, other4, view);
                return;
            default:
                VideoParseActivity.CustomDrawerPopupView.performSelectSpeed200(popup, selected, other1, other2, other3, other4, view);
        }
    }
}
