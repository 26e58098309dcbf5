/*
 * On each tab selection, asks the owning VideoDetailsActivity to rebuild its list using the fixed
 * video key, the tab's label and its index. Unselect and reselect do nothing, so tapping the
 * current tab again triggers no reload.
 */
package com.dradadex.xk.activity.tools;

import com.google.android.material.tabs.TabLayout;

public final class VideoDetailsTabListener implements TabLayout.OnTabSelectedListener {
    public final ResultCallback parent;
    public final String videoKey;

    public VideoDetailsTabListener(ResultCallback parent, String videoKey) {
        this.parent = parent;
        this.videoKey = videoKey;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // String.valueOf gives "null" when the tab has no text.
        VideoDetailsActivity.callSetListmap((VideoDetailsActivity) this.parent.owner, this.videoKey, String.valueOf(tab.getText()), tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
