package com.dradadex.xk.adapter;

import android.view.View;

/** The more button of a MusicQqAdapter row. */
public interface QqMoreClickListener {
    void onMoreClick(View view, int position, Object item);
}
