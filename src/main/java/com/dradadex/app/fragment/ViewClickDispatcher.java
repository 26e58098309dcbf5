package com.dradadex.app.fragment;

import android.view.View;

/** OneFragment's cards: kind 0 (iconCard) shares the config text, 1 (searchCard) opens the app search. */
public final class ViewClickDispatcher implements View.OnClickListener {
    public final OneFragment fragment;
    public final int kind;

    public ViewClickDispatcher(OneFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            OneFragment.onShareClick(fragment, view);
        } else {
            OneFragment.onSearchClick(fragment, view);
        }
    }
}
