/*
 * Maps a click to one of two VideoParseBrowserActivity forwarders by action code. 0 goes to the
 * back handler, which finishes the activity, and any other value hides the tip layout with a
 * transition.
 */
package com.dradadex.app;

import android.view.View;

public final class VideoParseClickListener implements View.OnClickListener {
    public final int action;
    public final VideoParseBrowserActivity activity;

    public VideoParseClickListener(VideoParseBrowserActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                VideoParseBrowserActivity.forwardBackClick(this.activity, view);
                return;
            default:
                VideoParseBrowserActivity.forwardTipHide(this.activity, view);
                return;
        }
    }
}
