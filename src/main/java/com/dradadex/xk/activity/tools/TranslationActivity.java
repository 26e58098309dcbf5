package com.dradadex.xk.activity.tools;

import android.os.Bundle;

import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityWebCodeBinding;
import com.gyf.immersionbar.ImmersionBar;

/** Translation: only its name is in the tree, so it is the smallest screen that opens (a toolbar that goes back). */
public class TranslationActivity extends BaseActivity<ActivityWebCodeBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).titleBar(binding.toolbar).init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }
}
