/*
 * Passes the refresh layout's pull-down and pull-up events to VideoListFragment's static loaders.
 * Each loader gets the fragment, its binding and the layout that raised the event. The listener
 * keeps no state beyond the two references given at construction.
 */
package com.dradadex.app.fragment;

import androidx.annotation.NonNull;

import com.dradadex.xk.databinding.FragmentVideoListBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** VideoListFragment's videos: a pull down reloads it, a pull up loads the next page. */
public final class RefreshLoadListener implements OnRefreshListener, OnLoadMoreListener {
    public final VideoListFragment fragment;
    public final FragmentVideoListBinding binding;

    public RefreshLoadListener(VideoListFragment fragment, FragmentVideoListBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        VideoListFragment.reloadFirstPage(fragment, binding, refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Both gestures pass the same three values; only the method called differs.
        VideoListFragment.loadNextPage(fragment, binding, refreshLayout);
    }
}
