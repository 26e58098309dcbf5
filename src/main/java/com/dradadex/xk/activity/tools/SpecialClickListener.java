/*
 * Routes a click to one of four static SpecialActivity handlers, chosen by the kind fixed at
 * construction.
 */
package com.dradadex.xk.activity.tools;

import android.view.View;

/** SpecialActivity's clicks: 0 back, 1 convert, 2 clear, 3 copy. */
public class SpecialClickListener implements View.OnClickListener {
    private final SpecialActivity activity;
    private final int kind;

    public SpecialClickListener(SpecialActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                SpecialActivity.onBackClick(activity, view);
                break;
            case 1:
                SpecialActivity.onReplaceClick(activity, view);
                break;
            case 2:
                SpecialActivity.onClearClick(activity, view);
                break;
            // default takes kind 3 and any other value, so an unexpected kind copies rather than
            // doing nothing.
            default:
                SpecialActivity.onCopyClick(activity, view);
                break;
        }
    }
}
