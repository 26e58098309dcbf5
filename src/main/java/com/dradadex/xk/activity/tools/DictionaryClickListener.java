/*
 * Passes DictionaryActivity's clicks to its back or search handler, chosen by the kind given at
 * construction.
 */
package com.dradadex.xk.activity.tools;

import android.view.View;

/** DictionaryActivity's clicks: 0 back, 1 look up. */
public final class DictionaryClickListener implements View.OnClickListener {
    public final DictionaryActivity activity;
    public final int kind;

    public DictionaryClickListener(DictionaryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 0 is the only back case; kind 1 and any other value start a lookup.
        if (kind == 0) {
            DictionaryActivity.onBackClick(activity, view);
        } else {
            DictionaryActivity.onSearchClick(activity, view);
        }
    }
}
