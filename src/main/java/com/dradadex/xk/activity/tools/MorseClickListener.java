/*
 * Dispatches MorseActivity's four buttons to its static handlers by the kind fixed at
 * construction: back, decode, convert and copy.
 */
package com.dradadex.xk.activity.tools;

import android.view.View;

/** MorseActivity's clicks: 0 back, 1 decode, 2 encode, 3 copy. */
public class MorseClickListener implements View.OnClickListener {
    private final MorseActivity activity;
    private final int kind;

    public MorseClickListener(MorseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                MorseActivity.callBackClick(activity, view);
                break;
            case 1:
                MorseActivity.callDecodeClick(activity, view);
                break;
            case 2:
                MorseActivity.callConvertClick(activity, view);
                break;
            // The default branch catches kind 3 and every unexpected kind, so an out-of-range kind
            // copies the result rather than doing nothing.
            default:
                MorseActivity.callCopyResult(activity, view);
                break;
        }
    }
}
