/*
 * Full-screen display test that fills the screen with one solid colour after another on each tap
 * and closes after the last.
 */
package com.dradadex.xk.activity.tools;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityScreenBinding;

/**
 * 屏幕测试工具
 */
public class ScreenActivity extends BaseActivity<ActivityScreenBinding> {
    
    private int position = 0;
    
    /**
     * The checks run from the highest position to the lowest so that each tap moves exactly one
     * step: green, then blue, then white, then finish on the fourth tap. Checking upward instead
     * would let a single tap run through every colour at once.
     */
    private void onScreenClick(View view) {
        if (position == 3) {
            finish();
        }
        if (position == 2) {
            binding.linear1.setBackgroundColor(0xFFFFFFFF);
            position++;
        }
        if (position == 1) {
            binding.linear1.setBackgroundColor(0xFF0000FE);
            position++;
        }
        if (position == 0) {
            binding.linear1.setBackgroundColor(0xFF00FF01);
            position++;
        }
    }
    
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        immersionBar.fullScreen(true);
        immersionBar.init();
        binding.linear1.setOnClickListener(this::onScreenClick);
    }
}
