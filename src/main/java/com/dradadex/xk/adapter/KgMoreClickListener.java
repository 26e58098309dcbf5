package com.dradadex.xk.adapter;

import android.view.View;

/** The more button of a MusicKgAdapter row. */
public interface KgMoreClickListener {
    void onMoreClick(View view, int position, Object item);
}
