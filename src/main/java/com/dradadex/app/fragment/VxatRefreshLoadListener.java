/*
 * Hands the refresh layout's two gestures to VxatAppFragment: a pull down calls refreshFirstPage
 * and a pull up calls loadMorePage. Each call passes the fragment and binding held here, plus the
 * layout that fired, so the static methods can end that gesture on it.
 */
package com.dradadex.app.fragment;

import androidx.annotation.NonNull;

import com.dradadex.xk.databinding.FragmentVxatAppBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** VxatAppFragment's apps: a pull down reloads it, a pull up loads the next page. */
public final class VxatRefreshLoadListener implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Both fields are only passed on to the fragment's static methods and are read nowhere else in
     * this class.
     */
    public final VxatAppFragment fragment;
    public final FragmentVxatAppBinding binding;

    public VxatRefreshLoadListener(VxatAppFragment fragment, FragmentVxatAppBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        VxatAppFragment.refreshFirstPage(fragment, binding, refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        VxatAppFragment.loadMorePage(fragment, binding, refreshLayout);
    }
}
