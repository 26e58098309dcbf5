/*
 * Sets up a URL field whose start and end icons each get a ShortVideoClickListener. Both listeners
 * share one MediaControllerHolder built with code 0 and this activity. getUrl gives callers the
 * field's current text.
 */
package com.dradadex.xk.activity.tools;

import android.os.Bundle;

import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityWebCodeBinding;
import com.dradadex.xk.music.notification.MediaControllerHolder;
import com.gyf.immersionbar.ImmersionBar;

/** Short-video page: the field's start icon copies the URL typed in it, its end icon downloads it (ShortVideoClickListener). */
public class ShortVideoWebActivity extends BaseActivity<ActivityWebCodeBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).titleBar(binding.toolbar).init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        MediaControllerHolder holder = new MediaControllerHolder(0, this);
        binding.textInputLayout.setStartIconDrawable(R.drawable.abc_ic_menu_copy_mtrl_am_alpha);
        binding.textInputLayout.setStartIconOnClickListener(new ShortVideoClickListener(holder, 0));
        binding.textInputLayout.setEndIconDrawable(R.drawable.twotone_file_download_24);
        binding.textInputLayout.setEndIconOnClickListener(new ShortVideoClickListener(holder, 1));
    }

    public static String getUrl(ShortVideoWebActivity a) {
        // The text is read when this is called, so edits made after setup are included.
        return String.valueOf(a.binding.textInputEditText.getText());
    }
}
