package com.dradadex.app.fragment;

import android.view.View;

/** A click that needs no fragment: kind 0 is HomeToolsFragment's wyyp card, which does nothing. */
public final class SimpleClickListener implements View.OnClickListener {
    public final int kind;

    public SimpleClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        HomeToolsFragment.clickEmpty(view);
    }
}
