package com.dradadex.app.fragment;

import androidx.annotation.NonNull;

import com.dradadex.xk.databinding.FragmentMusicTwoBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** HlxAppFragment's list: a pull down reloads it, a pull up loads the next page. */
public final class HlxAppListener implements OnRefreshListener, OnLoadMoreListener {
    public final HlxAppFragment fragment;
    public final FragmentMusicTwoBinding binding;

    public HlxAppListener(HlxAppFragment fragment, FragmentMusicTwoBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        HlxAppFragment.callHandleRefresh(fragment, binding, refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        HlxAppFragment.callHandleLoadMore(fragment, binding, refreshLayout);
    }
}
