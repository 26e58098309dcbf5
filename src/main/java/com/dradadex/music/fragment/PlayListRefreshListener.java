/*
 * Routes both gestures of the refresh layout to PlayListFragment: a pull down goes to refresh and
 * a pull up goes to loadMore. Each call passes the stored fragment and binding, plus the layout
 * that fired, so the static methods can finish the gesture. One instance serves both because
 * OnRefreshLoadMoreListener combines the two callbacks.
 */
package com.dradadex.music.fragment;

import androidx.annotation.NonNull;

import com.dradadex.xk.databinding.FragmentPlaylistBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/** Refresh and load-more of a PlayListFragment's grid. */
public final class PlayListRefreshListener implements OnRefreshLoadMoreListener {
    public final PlayListFragment fragment;
    public final FragmentPlaylistBinding binding;

    public PlayListRefreshListener(PlayListFragment fragment, FragmentPlaylistBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        PlayListFragment.refresh(fragment, binding, refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        PlayListFragment.loadMore(fragment, binding, refreshLayout);
    }
}
