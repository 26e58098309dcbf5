/*
 * Turns the refresh layout's two pull callbacks into calls to static methods on AvatarFragament,
 * handing each the fragment and binding stored at construction plus the layout that raised the
 * event.
 */
package com.dradadex.app.fragment;

import androidx.annotation.NonNull;

import com.dradadex.xk.databinding.FragmentAvatarBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** AvatarFragament's grid: a pull down reloads it, a pull up loads the next page. */
public final class AvatarRefreshListener implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Set once in the constructor and never null-checked here; every callback passes both
     * unchanged.
     */
    public final AvatarFragament fragment;
    public final FragmentAvatarBinding binding;

    public AvatarRefreshListener(AvatarFragament fragment, FragmentAvatarBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        AvatarFragament.reloadFromStart(fragment, binding, refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Same argument order as the refresh path; only the target method differs.
        AvatarFragament.loadMore(fragment, binding, refreshLayout);
    }
}
