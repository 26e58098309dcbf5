/*
 * Passes the refresh layout's pull-down and pull-up events to AppListFragment's static loaders.
 * Each loader gets the fragment, its binding and the layout that raised the event. The listener
 * keeps no state beyond the two references given at construction.
 */
package com.dradadex.app.fragment;

import androidx.annotation.NonNull;

import com.dradadex.xk.databinding.FragmentAppListBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** AppListFragment's list: a pull down reloads it, a pull up loads the next page. */
public final class RefreshListener2 implements OnRefreshListener, OnLoadMoreListener {
    public final AppListFragment fragment;
    public final FragmentAppListBinding binding;

    public RefreshListener2(AppListFragment fragment, FragmentAppListBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        AppListFragment.runInBackgroundLoad(fragment, binding, refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Both gestures pass the same three values; only the loader called differs.
        AppListFragment.loadNextPage(fragment, binding, refreshLayout);
    }
}
