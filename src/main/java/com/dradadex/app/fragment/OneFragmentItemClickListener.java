package com.dradadex.app.fragment;

import android.view.View;

import com.dradadex.xk.base.AdapterItemClickListener;

import java.util.HashMap;

/**
 * Kind 0 routes item clicks to the recommended apps' handler, and any other kind to the tools'. The
 * data must be a HashMap, or the cast throws.
 */
public final class OneFragmentItemClickListener implements AdapterItemClickListener {
    public final int kind;
    public final OneFragment fragment;

    public OneFragmentItemClickListener(OneFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View itemView, int position, Object data) {
        switch (kind) {
            case 0: {
                OneFragment.onRecommendItemClick(fragment, itemView, (HashMap) data, position);
                break;
            }
            default: {
                OneFragment.onToolItemClick(fragment, itemView, (HashMap) data, position);
                break;
            }
        }
    }
}
