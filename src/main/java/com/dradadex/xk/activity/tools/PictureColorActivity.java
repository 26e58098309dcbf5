/*
 * Lets the user pick an image, shows it, and reports the ARGB colour of the pixel under a touch,
 * both as a swatch and as an eight-digit hex text. The picker launcher is made in initActivity and
 * reached from the button and the card through PictureColorClickListener. The decoded bitmap is
 * kept in a field that pickColor reads on every touch event.
 */
package com.dradadex.xk.activity.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.FileHelpers;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityPictureColorBinding;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Picture colour: only its click listener (three views) and its picked-image callback are in the tree.
 * Back, pick an image and show it; touching the shown image shows the colour of the pixel under the finger.
 */
public class PictureColorActivity extends BaseActivity<ActivityPictureColorBinding> {
    private ActivityResultLauncher<String> picker;
    private Bitmap bitmap;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).titleBar(binding.toolbar).init();
        setSupportActionBar(binding.toolbar);
        // registerForActivityResult has to run during setup, before the activity starts, so the
        // launcher is made here and kept for the click handlers.
        picker = registerForActivityResult(new ActivityResultContracts.GetContent(), this::showPicked);
        binding.toolbar.setNavigationOnClickListener(new PictureColorClickListener(this, 0));
        binding.button1.setOnClickListener(new PictureColorClickListener(this, 1));
        binding.card.setOnClickListener(new PictureColorClickListener(this, 2));
        binding.img.setOnTouchListener(this::pickColor);
    }

    private boolean pickColor(View view, MotionEvent event) {
        // from the view's coordinates to the bitmap's, through the inverse of the image's matrix
        Matrix matrix = new Matrix();
        // The ImageView draws the bitmap through its image matrix, and the inverse maps a touch in
        // view pixels back to bitmap pixels. For example, with a 0.5 scale a touch at (100, 40)
        // maps to (200, 80).
        binding.img.getImageMatrix().invert(matrix);
        float[] point = {event.getX(), event.getY()};
        matrix.mapPoints(point);
        // A touch outside the drawn image maps outside the bitmap. Each coordinate is therefore
        // clamped to 0..width-1 and 0..height-1, because getPixel throws for points off the
        // bitmap.
        int color = bitmap.getPixel(Math.max(0, Math.min(bitmap.getWidth() - 1, (int) point[0])),
                Math.max(0, Math.min(bitmap.getHeight() - 1, (int) point[1])));
        binding.color.setBackgroundColor(color);
        // %08X prints alpha first, so opaque red shows as #FFFF0000.
        binding.textview.setText(String.format("#%08X", color));
        return true;
    }

    private void showPicked(Uri uri) {
        // A null uri means the picker was cancelled, and the previous image stays.
        if (uri != null) {
            binding.card.setVisibility(View.VISIBLE);
            bitmap = BitmapFactory.decodeFile(FileHelpers.getPathFromUri(context, uri));
            binding.img.setImageBitmap(bitmap);
        }
    }

    public static void onFirstViewClick(PictureColorActivity a, View view) {
        a.onBackPressed();
    }

    public static void onSecondViewClick(PictureColorActivity a, View view) {
        a.picker.launch("image/*");
    }

    public static void onThirdViewClick(PictureColorActivity a, View view) {
        // The card and the button both reopen the same picker.
        a.picker.launch("image/*");
    }

    public static void onImagePicked(PictureColorActivity a, Uri uri) {
        a.showPicked(uri);
    }
}
