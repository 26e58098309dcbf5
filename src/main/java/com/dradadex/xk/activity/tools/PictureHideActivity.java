package com.dradadex.xk.activity.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.widget.ContentLoadingProgressBar;

import com.bumptech.glide.u62bu64au63au647;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityPictureGreyBinding;
import com.gyf.immersionbar.ImmersionBar;

/** Hide picture: the picked image is saved by PictureHideTask while a progress bar shows. */
public class PictureHideActivity extends BaseActivity<ActivityPictureGreyBinding> {
    private Bitmap bitmap;
    private ContentLoadingProgressBar progressBar;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).titleBar(binding.toolbar).init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // ProgressUpdateRunnable finds the bar by this id.
        progressBar = new ContentLoadingProgressBar(this);
        progressBar.setId(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        ((android.view.ViewGroup) binding.card.getParent()).addView(progressBar);
        ActivityResultLauncher<String> picker = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onImagePicked);
        binding.button1.setOnClickListener(v -> picker.launch("image/*"));
        binding.button2.setOnClickListener(this::save);
    }

    private void onImagePicked(Uri uri) {
        if (uri != null) {
            bitmap = BitmapFactory.decodeFile(u62bu64au63au647.ﺵبهﺩ(context, uri));
            binding.card.setVisibility(View.VISIBLE);
            binding.img.setImageBitmap(bitmap);
        }
    }

    private void save(View view) {
        if (bitmap != null) {
            UiUtils.showLoadingDialog(context);
            new PictureHideTask(new PictureHideHelper(this), bitmap, 0).run();
        }
    }

    public static void showLoading(PictureHideActivity a) {
        a.progressBar.setVisibility(View.VISIBLE);
    }

    public static void loadPictures(PictureHideActivity a) {
        a.binding.img.setImageBitmap(a.bitmap);
    }

    public static void setLoading(PictureHideActivity a, boolean loading) {
        a.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
