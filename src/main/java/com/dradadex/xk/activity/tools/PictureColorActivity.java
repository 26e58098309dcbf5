package com.dradadex.xk.activity.tools;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.u62bu64au63au647;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityPictureGreyBinding;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Picture colour: only its click listener (three views) and its picked-image callback are in the tree,
 * so it is the smallest screen those imply: back, pick an image, show it.
 */
public class PictureColorActivity extends BaseActivity<ActivityPictureGreyBinding> {
    private ActivityResultLauncher<String> picker;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).titleBar(binding.toolbar).init();
        setSupportActionBar(binding.toolbar);
        picker = registerForActivityResult(new ActivityResultContracts.GetContent(), this::showPicked);
        binding.toolbar.setNavigationOnClickListener(new PictureColorClickListener(this, 0));
        binding.button1.setOnClickListener(new PictureColorClickListener(this, 1));
        binding.card.setOnClickListener(new PictureColorClickListener(this, 2));
    }

    private void showPicked(Uri uri) {
        if (uri != null) {
            binding.card.setVisibility(View.VISIBLE);
            binding.img.setImageBitmap(BitmapFactory.decodeFile(u62bu64au63au647.ﺵبهﺩ(context, uri)));
        }
    }

    public static void onFirstViewClick(PictureColorActivity a, View view) {
        a.onBackPressed();
    }

    public static void onSecondViewClick(PictureColorActivity a, View view) {
        a.picker.launch("image/*");
    }

    public static void onThirdViewClick(PictureColorActivity a, View view) {
        a.picker.launch("image/*");
    }

    public static void onImagePicked(PictureColorActivity a, Uri uri) {
        a.showPicked(uri);
    }
}
