/*
 * Forwards the refresh layout's pull-to-refresh and load-more events to IconSearchActivity's
 * static callRefreshIcons and callLoadMoreIcons. The activity and the layout that fired the event
 * are passed along.
 */
package com.dradadex.xk.activity.tools;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** IconSearchActivity's pull to refresh and load-more. */
public final class RefreshLoadListener implements OnRefreshListener, OnLoadMoreListener {
    public final IconSearchActivity activity;

    public RefreshLoadListener(IconSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        IconSearchActivity.callRefreshIcons(activity, refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        IconSearchActivity.callLoadMoreIcons(activity, refreshLayout);
    }
}
