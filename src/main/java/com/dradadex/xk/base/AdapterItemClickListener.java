package com.dradadex.xk.base;

import android.view.View;

/** The item-click listener of {@link BaseAdapter} as the app's listener classes implement it. */
public interface AdapterItemClickListener extends BaseAdapter.OnItemClickListener<Object> {
    void onItemClick(View view, int position, Object item);

    @Override
    default void onItemClick(View view, Object item, int position) {
        onItemClick(view, position, item);
    }
}
