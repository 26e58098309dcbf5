/*
 * On each tab selection, stores the tab's position in the activity and starts the refresh layout's
 * automatic refresh. Unselecting or reselecting a tab does nothing.
 */
package com.dradadex.xk.activity.tools;

import com.google.android.material.tabs.TabLayout;

/** HotSearchActivity's boards: a selected tab picks its URL and refreshes the list. */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final HotSearchActivity activity;
    public final int kind;

    public TabSelectListener(HotSearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        HotSearchActivity.setPosition(activity, tab.getPosition());
        activity.binding.srl.autoRefresh();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Tapping the tab that is already selected does not trigger another refresh.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
