/*
 * Picks an image, previews it, and on the second button hands its file to an ImageCompressor set
 * to width 1080, height 1920, ARGB_8888 and JPEG quality 80. The compressor writes into a folder
 * named after the app under the storage root, and a toast shows the returned file's path.
 */
package com.dradadex.xk.activity.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.FileHelpers;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityPictureGreyBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

import toast.ToastHelper;

/** Picture compression: the picked image is scaled and written again as JPEG by ImageCompressor. */
public class PictureCompressActivity extends BaseActivity<ActivityPictureGreyBinding> {
    private File source;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).titleBar(binding.toolbar).init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ActivityResultLauncher<String> picker = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> onImagePicked(this, uri));
        binding.button1.setOnClickListener(v -> picker.launch("image/*"));
        binding.button2.setOnClickListener(this::compress);
    }

    private void compress(View view) {
        // source is set only by onImagePicked, so this button does nothing until an image has been
        // picked.
        if (source == null) {
            return;
        }
        ImageCompressor compressor = new ImageCompressor();
        compressor.activity = this;
        compressor.width = 1080;
        compressor.height = 1920;
        compressor.quality = 80;
        compressor.format = Bitmap.CompressFormat.JPEG;
        compressor.config = Bitmap.Config.ARGB_8888;
        // This is the same app-named folder under the storage root that the nine-grid screen
        // writes to.
        compressor.directory = FileHelpers.getStorageRoot() + File.separator + getString(R.string.app_name);
        File out = compressor.compress(source);
        ToastHelper.makeText(context, out.getAbsolutePath()).show();
    }

    public static void onImagePicked(PictureCompressActivity a, Uri uri) {
        if (uri != null) {
            // The uri is turned into a filesystem path because the compressor takes a File, not a
            // content uri.
            a.source = new File(FileHelpers.getPathFromUri(a.context, uri));
            a.binding.card.setVisibility(View.VISIBLE);
            a.binding.img.setImageBitmap(BitmapFactory.decodeFile(a.source.getAbsolutePath()));
        }
    }
}
