package com.dradadex.xk.activity.tools;

import android.os.Bundle;

import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityWebCodeBinding;
import com.gyf.immersionbar.ImmersionBar;

/** Short-video page: the URL typed here is what ShortVideoClickListener copies or downloads. */
public class ShortVideoWebActivity extends BaseActivity<ActivityWebCodeBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).titleBar(binding.toolbar).init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    public static String getUrl(ShortVideoWebActivity a) {
        return String.valueOf(a.binding.textInputEditText.getText());
    }
}
