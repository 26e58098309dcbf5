/*
 * Full-screen ruler tool: it hides the status and navigation bars through ImmersionBar and then
 * sets the ruler view's unit type to 1.
 */
package com.dradadex.xk.activity.tools;

import android.os.Bundle;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityRulerBinding;

/**
 * 尺子工具
 */
public class RulerActivity extends BaseActivity<ActivityRulerBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        immersionBar.init();
        binding.rulerView.setUnitType(1);
    }
}
