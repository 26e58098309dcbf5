/*
 * Hosts a lyrics view from the lrcview library and exposes that view as a public field once
 * onInitView has run.
 */
package com.dradadex.music.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentLrcBinding;

import me.wcy.lrcview.LrcView;

public class LrcFragment extends BaseFragment<FragmentLrcBinding> {
    /**
     * Stays null until onInitView assigns it from the binding, so callers must wait for view setup
     * before using it.
     */
    public LrcView lrcView;

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentLrcBinding binding, FragmentActivity activity) {
        lrcView = binding.lrcview;

    }

    public void setLrcView(String url) {

    }
}
