/*
 * Passes the refresh layout's pull-down and pull-up events to MusicOneFragment's static loaders.
 * Each loader gets the fragment, its binding and the layout that raised the event. The listener
 * keeps no state beyond the two references given at construction.
 */
package com.dradadex.app.fragment;

import androidx.annotation.NonNull;

import com.dradadex.xk.databinding.FragmentMusicOneBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** MusicOneFragment's songs: a pull down reloads it, a pull up loads the next page. */
public final class MusicRefreshListener implements OnRefreshListener, OnLoadMoreListener {
    public final MusicOneFragment fragment;
    public final FragmentMusicOneBinding binding;

    public MusicRefreshListener(MusicOneFragment fragment, FragmentMusicOneBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        MusicOneFragment.reload(fragment, binding, refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Both gestures pass the same three values; only the loader called differs.
        MusicOneFragment.loadMore(fragment, binding, refreshLayout);
    }
}
