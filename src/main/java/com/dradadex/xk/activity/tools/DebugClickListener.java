/*
 * Sends DebugActivity's clicks to one of its two static dispatchers, chosen by the kind given at
 * construction.
 */
package com.dradadex.xk.activity.tools;

import android.view.View;

/** DebugActivity's clicks: 0 back, 1 the report button. */
public class DebugClickListener implements View.OnClickListener {
    private final DebugActivity activity;
    private final int kind;

    public DebugClickListener(DebugActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only kind 0 is tested, so kind 1 and any other value reach the report-button handler.
        if (kind == 0) {
            DebugActivity.dispatchNavigationClick(activity, view);
        } else {
            DebugActivity.dispatchFabClick(activity, view);
        }
    }
}
