/*
 * Sends each click of a VideoParseActivity button to that activity's static perform method picked
 * by kind, passing the activity and the clicked view on.
 */
package com.dradadex.app;

import android.view.View;

/**
 * VideoParseActivity's buttons, by kind: 0 back, 1 the speed drawer, 2 the proportion drawer,
 * 3 parse (fab), 4 paste (the text field's end icon).
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final VideoParseActivity activity;
    public final int kind;

    public ActivityClickListener(VideoParseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                VideoParseActivity.performBackClick(activity, view);
                return;
            case 1:
                VideoParseActivity.performOpenSpeedPopup(activity, view);
                return;
            case 2:
                VideoParseActivity.performOpenProportionPopup(activity, view);
                return;
            case 3:
                VideoParseActivity.performParseClick(activity, view);
                return;
            default:
                // Any kind other than 0 to 3 lands here, so an unexpected kind runs the paste
                // action rather than doing nothing.
                VideoParseActivity.performPasteClick(activity, view);
        }
    }
}
