package com.dradadex.xk.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Supplies a ViewPager2 with pages from a caller-owned list of Fragment instances. It keeps a
 * reference to the list without copying it, so changes the caller makes show up here only after
 * the pager is told to refresh. Page ids come from Fragment.hashCode, and containsItem checks
 * against the same ids, which FragmentStateAdapter needs for restoring and removing pages.
 */
public class ViewPager2Adapter extends FragmentStateAdapter {
    private List<Fragment> mFragments;

    public ViewPager2Adapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.mFragments = fragments;
    }

    public ViewPager2Adapter(@NonNull Fragment fragment, List<Fragment> fragments) {
        super(fragment);
        this.mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the existing instance instead of creating a new one, so each list entry is the
        // fragment shown at that position.
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }

    @Override
    public long getItemId(int position) {
        // Overriding getItemId requires the matching containsItem below; both must agree on every
        // id.
        return mFragments.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        // A linear scan over the list; an id matches when any fragment currently listed has that
        // hash code.
        for (Fragment fragment : mFragments) {
            if (fragment.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }
}
