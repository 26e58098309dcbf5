package com.dradadex.xk.activity.tools;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dradadex.app.DownActivity;
import com.dradadex.xk.movie.activity.MovieSearchActivity;

/** Back and prompt clicks of several screens; {@code kind} picks the handler and the type of {@code target}. */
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
            case 0:
                VideoWallpaperOneActivity.onBackClick((VideoWallpaperOneActivity) target, view);
                return;
            case 1:
                VideoWallpaperPlayerActivity.onBackClick((VideoWallpaperPlayerActivity) target, view);
                return;
            case 2:
                VideoWallpaperTwoActivity.onBackClick((VideoWallpaperTwoActivity) target, view);
                return;
            case 8:
                // The action of DownloadCallback's "queued" prompt: the download list.
                Context context = (Context) target;
                context.startActivity(new Intent(context, DownActivity.class));
                return;
            default:
                MovieSearchActivity.handleBackClick((MovieSearchActivity) target, view);
        }
    }
}
