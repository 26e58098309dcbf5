package com.dradadex.app.fragment;

import androidx.annotation.NonNull;

import com.dradadex.xk.databinding.FragmentMusicTwoBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** HlxSqAppFragment's list: a pull down reloads it, a pull up loads the next page. */
public final class HlxSqAppListener implements OnRefreshListener, OnLoadMoreListener {
    public final HlxSqAppFragment fragment;
    public final FragmentMusicTwoBinding binding;

    public HlxSqAppListener(HlxSqAppFragment fragment, FragmentMusicTwoBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        HlxSqAppFragment.callHandleRefresh(fragment, binding, refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        HlxSqAppFragment.callHandleLoadMore(fragment, binding, refreshLayout);
    }
}
