package com.dradadex.xk.activity.tools;

import android.view.View;

/** Back-click listener of several screens; the kind names the screen. */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                VideoWallpaperPlayerActivity.onBackClick((VideoWallpaperPlayerActivity) target, view);
                break;
        }
    }
}
