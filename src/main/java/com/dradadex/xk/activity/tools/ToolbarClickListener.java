/*
 * Sends a click to the icon search activity's back handler or its search handler, depending on
 * kind.
 */
package com.dradadex.xk.activity.tools;

import android.view.View;

/** IconSearchActivity's clicks: 0 back, 1 search. */
public final class ToolbarClickListener implements View.OnClickListener {
    public final IconSearchActivity activity;
    public final int kind;

    public ToolbarClickListener(IconSearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            IconSearchActivity.callNavigateBack(activity, view);
        } else {
            IconSearchActivity.callSearchIcons(activity, view);
        }
    }
}
