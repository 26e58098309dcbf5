package com.dradadex.xk.activity.tools;

import tablistener.Disposable;

public final class VideoDetailsTabListener implements Disposable {
    public final ResultCallback parent;
    public final String videoKey;

    public VideoDetailsTabListener(ResultCallback resultCallback, String str) {
        this.parent = resultCallback;
        this.videoKey = str;
    }

    @Override // tablistener.Disposable
    public final void onTabSelected(com.google.android.material.tabs.ufeafufeb5u62aufedd tab) {
        // Reloads the owner's list for this video key, using the selected tab's values. The owner
        // must be a VideoDetailsActivity, or the cast throws.
        VideoDetailsActivity.callSetListmap((VideoDetailsActivity) this.parent.owner, this.videoKey, String.valueOf(tab.ﺯﺵتﻝ), tab.ﺵﺱﻭع);
    }
}
