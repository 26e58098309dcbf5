package com.dradadex.xk.adapter;

import android.view.View;

/** The more button of a MusicNeteaseAdapter row. */
public interface NeteaseMoreClickListener {
    void onMoreClick(View view, int position, Object item);
}
