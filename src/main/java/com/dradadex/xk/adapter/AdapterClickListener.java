/*
 * Forwards a more-button click to the static dispatchMoreClick of one of two adapters. It carries
 * the row's item and position as captured when the listener was made.
 */
package com.dradadex.xk.adapter;

import android.view.View;

import java.util.HashMap;

/** The more button of a music search row: 0 MusicNeteaseAdapter, 1 MusicQqAdapter. */
public final class AdapterClickListener implements View.OnClickListener {
    public final Object adapter;
    public final HashMap<String, Object> item;
    public final int position;
    public final int which;

    public AdapterClickListener(Object adapter, HashMap<String, Object> item, int position, int which) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        // Only 0 picks MusicNeteaseAdapter; any other value casts to MusicQqAdapter, and an
        // adapter of the other type throws ClassCastException.
        if (which == 0) {
            MusicNeteaseAdapter.dispatchMoreClick((MusicNeteaseAdapter) adapter, item, position, view);
        } else {
            MusicQqAdapter.dispatchMoreClick((MusicQqAdapter) adapter, item, position, view);
        }
    }
}
