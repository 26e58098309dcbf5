/*
 * Passes every checked and unchecked event of the toggle group to NewsActivity.callToggleChecked.
 */
package com.dradadex.xk.activity.tools;

import com.google.android.material.button.MaterialButtonToggleGroup;

/** NewsActivity's two-pane toggle. */
public final class ToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final NewsActivity activity;
    public final int kind;

    public ToggleListener(NewsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Unchecks are forwarded too, so the activity has to look at isChecked.
        NewsActivity.callToggleChecked(activity, group, checkedId, isChecked);
    }
}
