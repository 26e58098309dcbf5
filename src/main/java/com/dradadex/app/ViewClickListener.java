/*
 * Forwards a click on a DownActivity view to one of three static dispatch methods, chosen by the
 * kind fixed at construction.
 */
package com.dradadex.app;

import android.view.View;

/** DownActivity's views, by kind: 0 back, 1 the switch panel's background (hides it), 2 iconCard (shows it). */
public final class ViewClickListener implements View.OnClickListener {
    public final DownActivity activity;
    public final int kind;

    public ViewClickListener(DownActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                DownActivity.dispatchBackClick(activity, view);
                return;
            case 1:
                DownActivity.dispatchSwitchHide(activity, view);
                return;
            // Kind 2 and any unlisted kind both show the switch panel.
            default:
                DownActivity.dispatchSwitchShow(activity, view);
        }
    }
}
