/*
 * Tells a GridLayoutManager that position 0 spans three columns and every other position spans
 * one.
 */
package com.dradadex.music.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    
    @Override
    public final int getSpanSize(int position) {
        if (position == 0) {
            return 3;
        } else {
            return 1;
        }
    }
}
