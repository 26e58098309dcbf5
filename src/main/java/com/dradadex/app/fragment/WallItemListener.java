/*
 * Adapts one object to two listener interfaces for several fragments. onTextChange forwards text
 * changes to HcWallFragment with a wall binding. onItemClick sends clicks to either OneFragment or
 * ToolFragment, depending on viewType. owner and holder are cast to whatever the chosen route
 * needs.
 */
package com.dradadex.app.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.base.AdapterItemClickListener;
import com.dradadex.xk.databinding.FragmentWallBinding;
import com.dradadex.xk.widget.TextChangeListener;

import java.util.ArrayList;
import java.util.HashMap;

public final class WallItemListener implements TextChangeListener, AdapterItemClickListener {
    public final BaseFragment owner;
    /**
     * holder is a FragmentWallBinding for text changes, a list for viewType 1, and a
     * FragmentActivity otherwise.
     */
    public final Object holder;
    public final int viewType;

    public WallItemListener(BaseFragment owner, Object holder, int viewType) {
        this.viewType = viewType;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onTextChange(String str) {
        // viewType is not consulted here, so any instance used for text changes must carry an
        // HcWallFragment and a wall binding.
        return HcWallFragment.callHandleResult((HcWallFragment) this.owner, (FragmentWallBinding) this.holder, str);
    }

    @Override
    public void onItemClick(View view, int i, Object obj) {
        // Only viewType 1 goes to OneFragment with holder as its item list; every other value goes
        // to ToolFragment.
        switch (this.viewType) {
            case 1:
                OneFragment oneFragment = (OneFragment) this.owner;
                ArrayList listmap = (ArrayList) this.holder;
                HashMap map = (HashMap) obj;
                OneFragment.onRecentlyUpdatedItemClick(oneFragment, listmap, view, map, i);
                return;
            default:
                ToolFragment toolFragment = (ToolFragment) this.owner;
                // The clicked object is cast to HashMap and passed on with its position.
                ToolFragment.onItemClick(toolFragment, (FragmentActivity) this.holder, view, (HashMap) obj, i);
                return;
        }
    }
}
