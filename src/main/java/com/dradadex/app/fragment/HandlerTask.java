/*
 * Runs one of three static TwoFragment steps on the fragment and binding it holds, with the step
 * fixed by the kind given at construction, so any one step can be passed wherever a Runnable is
 * taken.
 */
package com.dradadex.app.fragment;

import com.dradadex.xk.databinding.FragmentTwoBinding;

/** TwoFragment's steps, by kind: 0 sets up the pager, 1 marks the shown tab viewed, 2 builds the tabs' fragments. */
public final class HandlerTask implements Runnable {
    public final TwoFragment fragment;
    public final FragmentTwoBinding binding;
    public final int kind;

    public HandlerTask(TwoFragment fragment, FragmentTwoBinding binding, int kind) {
        this.fragment = fragment;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                TwoFragment.setupViewPager(fragment, binding);
                return;
            case 1:
                TwoFragment.markCurrentTabViewed(fragment, binding);
                return;
            // Any kind other than 0 or 1 lands here, so kind 5 also builds the tabs' fragments.
            default:
                TwoFragment.loadTabFragments(fragment, binding);
        }
    }
}
