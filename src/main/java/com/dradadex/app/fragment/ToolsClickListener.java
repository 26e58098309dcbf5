package com.dradadex.app.fragment;

import android.view.View;

/**
 * The cards of HomeToolsFragment, by kind: 0 horoscope, 1 zyj, 2 mnxz, 3 tools, 4 music, 5 head,
 * 6 game, 7 wall, 8 video, 9 wykj (the views each kind is set on). Which screen each of the cards
 * with no matching name opens (1, 2, 4, 8, 9) is read from the card names.
 */
public final class ToolsClickListener implements View.OnClickListener {
    public final HomeToolsFragment fragment;
    public final int kind;

    public ToolsClickListener(HomeToolsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                HomeToolsFragment.clickHoroscopeRefresh(fragment, view);
                return;
            case 1:
                HomeToolsFragment.clickVideoSearch(fragment, view);
                return;
            case 2:
                HomeToolsFragment.clickShortVideo(fragment, view);
                return;
            case 3:
                HomeToolsFragment.clickTools(fragment, view);
                return;
            case 4:
                HomeToolsFragment.clickIptv(fragment, view);
                return;
            case 5:
                HomeToolsFragment.clickAvatar(fragment, view);
                return;
            case 6:
                HomeToolsFragment.clickGameSearch(fragment, view);
                return;
            case 7:
                HomeToolsFragment.clickWallpaper(fragment, view);
                return;
            case 8:
                HomeToolsFragment.clickVideoWallpaper(fragment, view);
                return;
            default:
                HomeToolsFragment.clickBrowserHide(fragment, view);
        }
    }
}
