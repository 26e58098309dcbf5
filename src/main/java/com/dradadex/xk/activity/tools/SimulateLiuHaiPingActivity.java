/*
 * Shows a floating window with the notch layout under a tag on entry and dismisses it by the same
 * tag in onDestroy, so the overlay lasts only as long as this screen. Each of the three seek bars
 * gets its own listener holding this activity.
 */
package com.dradadex.xk.activity.tools;

import android.os.Bundle;

import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivitySimulateLiuHaiPingBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.lzf.easyfloat.EasyFloat;

/** Simulated notch: shows the pill in a floating window under a tag; its three seek bars size it through their listeners. */
public class SimulateLiuHaiPingActivity extends BaseActivity<ActivitySimulateLiuHaiPingBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).titleBar(binding.toolbar).init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.seekbar1.setOnProgressChangeListener(new SimulateLiuHaiSeekListener(this));
        binding.seekbar2.setOnProgressChangeListener(new CardHeightSeekListener(this));
        binding.seekbar3.setOnProgressChangeListener(new SimulateSeekBarListener(this));
        EasyFloat.with(this).setTag(SimulateLiuHaiPingHelper.decodeString("")).setLayout(R.layout.float_liu_hai).show();
    }

    @Override
    protected void onDestroy() {
        // The overlay is dismissed before super.onDestroy, using the same tag it was shown under.
        EasyFloat.dismiss(SimulateLiuHaiPingHelper.decodeString(""));
        super.onDestroy();
    }
}
