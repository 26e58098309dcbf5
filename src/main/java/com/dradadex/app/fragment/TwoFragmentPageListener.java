package com.dradadex.app.fragment;

import androidx.viewpager2.widget.ViewPager2;

/** Clears the badge of the tab TwoFragment's pager turns to and marks its list viewed. */
public final class TwoFragmentPageListener extends ViewPager2.OnPageChangeCallback {
    public final TwoFragment fragment;

    public TwoFragmentPageListener(TwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        TwoFragment.clearTabBadge(fragment, position);
    }
}
