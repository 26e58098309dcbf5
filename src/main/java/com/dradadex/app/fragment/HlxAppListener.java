/*
 * Forwards SmartRefreshLayout pull gestures to an HlxAppFragment's static refresh and load-more
 * handlers, along with its binding and the gesture's layout, and checks the fragment's has-more
 * flag before any load-more.
 */
package com.dradadex.app.fragment;

import androidx.annotation.NonNull;

import com.dradadex.xk.databinding.FragmentMusicTwoBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** Pull to refresh loads the first page of the HlxAppFragment's list, pull up the next one while there are more. */
public final class HlxAppListener implements OnRefreshListener, OnLoadMoreListener {
    public final HlxAppFragment fragment;
    public final FragmentMusicTwoBinding binding;

    public HlxAppListener(HlxAppFragment fragment, FragmentMusicTwoBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        HlxAppFragment.callHandleRefresh(fragment, binding, layout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        if (HlxAppFragment.getHasMore(fragment)) {
            HlxAppFragment.callHandleLoadMore(fragment, binding, layout);
        } else {
            layout.finishLoadMoreWithNoMoreData();
        }
    }
}
