/*
 * Sends HistoryActivity's clicks to its navigation handler or its date picker, by kind.
 */
package com.dradadex.xk.activity.tools;

import android.view.View;

/** HistoryActivity's clicks: 0 back, 1 the date picker. */
public final class HistoryClickListener implements View.OnClickListener {
    public final HistoryActivity activity;
    public final int kind;

    public HistoryClickListener(HistoryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only kind 0 navigates back; kind 1 and any other value open the date picker with the
        // clicked view.
        if (kind == 0) {
            activity._onNavigationClick(view);
        } else {
            activity._showDatePicker(view);
        }
    }
}
