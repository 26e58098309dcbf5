/*
 * Changes the fab's visibility from scroll events by comparing the list's vertical scroll offset
 * with a threshold given by the caller.
 */
package com.dradadex.app.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradadex.xk.databinding.FragmentAppListBinding;

/** Shows AppListFragment's fab once the list is scrolled further than the threshold, and hides it near the top. */
public final class ListScrollListener extends RecyclerView.OnScrollListener {
    /**
     * A one-element array holds the last at-top state, so the caller supplies its starting value
     * and can share it.
     */
    public final boolean[] wasAtTop;
    public final FragmentAppListBinding binding;
    public final float threshold;

    public ListScrollListener(boolean[] wasAtTop, FragmentAppListBinding binding, float threshold) {
        this.wasAtTop = wasAtTop;
        this.binding = binding;
        this.threshold = threshold;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        boolean atTop = recyclerView.computeVerticalScrollOffset() < threshold;
        // The fab changes only when the state flips: with threshold 300, scrolling from 250 to 320
        // shows it once, and further scrolling changes nothing.
        if (atTop != wasAtTop[0]) {
            wasAtTop[0] = atTop;
            binding.fab.setVisibility(atTop ? View.GONE : View.VISIBLE);
        }
    }
}
