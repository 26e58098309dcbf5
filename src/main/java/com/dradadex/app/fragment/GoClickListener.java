package com.dradadex.app.fragment;

import android.view.View;

import com.dradadex.xk.movie.adapter.MovieHotAdapter;

/** The "go" button of a movie section's header (kind 1). */
public final class GoClickListener implements View.OnClickListener {
    public final int kind;

    public GoClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MovieHotAdapter.handleGoClick(view);
    }
}
