/*
 * Serves a fixed list of fragments to a ViewPager, with optional tab titles taken from a parallel
 * list of strings.
 */
package com.dradadex.xk.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private List<String> tab = null;

    public PagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        this(fm, fragments, null);
    }

    public PagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> tabs) {
        super(fm);
        this.fragments = fragments;
        // tabs may be null, and getPageTitle then falls back to the superclass.
        tab = tabs;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (tab != null) {
            // tab needs at least as many entries as there are fragments, or this throws
            // IndexOutOfBoundsException.
            return tab.get(position);
        }
        return super.getPageTitle(position);
    }

    /**
     * The superclass call is left out, so a page leaving the window is not detached and its
     * fragment stays in the FragmentManager.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }
}
