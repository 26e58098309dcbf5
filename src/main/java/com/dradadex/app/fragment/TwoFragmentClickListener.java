/*
 * Sends a card click to one of TwoFragment's two static handlers, chosen by the kind fixed at
 * construction.
 */
package com.dradadex.app.fragment;

import android.view.View;

/** TwoFragment's cards: kind 0 (iconCard) opens the downloads, 1 (searchCard) the app search. */
public final class TwoFragmentClickListener implements View.OnClickListener {
    public final TwoFragment fragment;
    public final int kind;

    public TwoFragmentClickListener(TwoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Every kind other than 0 opens the search, not only kind 1.
        if (kind == 0) {
            TwoFragment.openDownloads(fragment, view);
        } else {
            TwoFragment.openSearch(fragment, view);
        }
    }
}
