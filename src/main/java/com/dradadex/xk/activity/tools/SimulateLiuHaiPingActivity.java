package com.dradadex.xk.activity.tools;

import android.os.Bundle;

import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityWebCodeBinding;
import com.gyf.immersionbar.ImmersionBar;

/** Simulated notch: its seek-bar listeners size the floating pill; the float window and its layout are not in the tree, so the screen only opens. */
public class SimulateLiuHaiPingActivity extends BaseActivity<ActivityWebCodeBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).titleBar(binding.toolbar).init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }
}
