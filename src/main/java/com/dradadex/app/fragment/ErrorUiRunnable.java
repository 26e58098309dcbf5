package com.dradadex.app.fragment;

import android.view.View;

import com.dradadex.xk.databinding.FragmentAppListBinding;

/**
 * Shows AppListFragment's error view after a failed load (kind 0: the folder page, 1: the list)
 * and ends the refresh as failed; its retry button refreshes again.
 */
public final class ErrorUiRunnable implements Runnable {
    public final FragmentAppListBinding binding;
    public final int kind;

    public ErrorUiRunnable(FragmentAppListBinding binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void run() {
        binding.srl.finishRefresh(false);
        binding.layout.setVisibility(View.VISIBLE);
    }
}
