/*
 * Combines two picked pictures into one semi-transparent grey image. The work runs row by row on a
 * background thread, and progress and then the finished bitmap are posted back to the UI thread
 * through a shared PictureHideHelper. Two separate picker launchers fill the two source slots, and
 * save starts work only when both are present. The result is kept in bitmap, which loadPictures
 * puts into both image views.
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
import com.dradadex.download.utils.UiUtils;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityPictureHideBinding;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Hide picture: from two picked pictures it makes one that shows the first over white and the second over black,
 * reporting its progress through ProgressUpdateRunnable; PictureHideTask shows and saves it.
 */
public class PictureHideActivity extends BaseActivity<ActivityPictureHideBinding> {
    private Bitmap bitmap;
    /**
     * Index 0 holds the picture meant to show over white, and index 1 the one meant to show over
     * black. onImagePicked's which selects both the slot and the matching image view.
     */
    private final Bitmap[] pictures = new Bitmap[2];

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).titleBar(binding.toolbar).init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ActivityResultLauncher<String> first = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> onImagePicked(uri, 0));
        ActivityResultLauncher<String> second = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> onImagePicked(uri, 1));
        binding.button1.setOnClickListener(v -> first.launch("image/*"));
        binding.button2.setOnClickListener(v -> second.launch("image/*"));
        binding.button3.setOnClickListener(this::save);
    }

    private void onImagePicked(Uri uri, int which) {
        if (uri != null) {
            pictures[which] = BitmapFactory.decodeFile(FileHelpers.getPathFromUri(context, uri));
            (which == 0 ? binding.img1 : binding.img2).setImageBitmap(pictures[which]);
        }
    }

    private void save(View view) {
        if (pictures[0] != null && pictures[1] != null) {
            UiUtils.showLoadingDialog(context);
            showLoading(this);
            PictureHideHelper helper = new PictureHideHelper(this);
            // The pixel loop runs off the UI thread. Every view change it causes is posted back
            // with runOnUiThread.
            new Thread(() -> makePicture(helper)).start();
        }
    }

    /**
     * A pixel of grey g and alpha a shows a*g/255 + 255-a over white and a*g/255 over black: with the first
     * picture's grey g1 and the second's g2, a = 255-g1+g2 and g = 255*g2/a (opaque where g1 < g2).
     */
    private void makePicture(PictureHideHelper helper) {
        Bitmap white = PictureGreyActivity.convertGreyImg(pictures[0]);
        int w = white.getWidth(), h = white.getHeight();
        // The second picture is scaled to the first picture's size so both rows hold w pixels. The
        // first picture therefore decides the output size.
        Bitmap black = PictureGreyActivity.convertGreyImg(Bitmap.createScaledBitmap(pictures[1], w, h, true));
        Bitmap made = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        int[] row1 = new int[w], row2 = new int[w];
        for (int y = 0; y < h; y++) {
            white.getPixels(row1, 0, w, 0, y, w, 1);
            black.getPixels(row2, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                // Only the low byte of each pixel is read as its grey level. Example: g1 = 200 and
                // g2 = 100 give alpha = 155 and grey = 25500 / 155 = 164. Over white that shows
                // about 155*164/255 + 100 ≈ 200, and over black about 100. When g1 < g2 the sum
                // would pass 255, so it is capped.
                int g2 = row2[x] & 0xFF, alpha = Math.min(255, 255 - (row1[x] & 0xFF) + g2);
                // alpha is 0 only when g1 = 255 and g2 = 0. The check avoids dividing by zero and
                // leaves that pixel fully transparent.
                int grey = alpha == 0 ? 0 : 255 * g2 / alpha;
                // row1 is overwritten in place as the output row, and each entry is read before it
                // is replaced.
                row1[x] = alpha << 24 | grey << 16 | grey << 8 | grey;
            }
            made.setPixels(row1, 0, w, 0, y, w, 1);
            // Progress is the fraction of rows done, rising from 1/h to exactly 1 on the last row,
            // with one runnable posted per row.
            runOnUiThread(new ProgressUpdateRunnable(helper, (y + 1) / (float) h));
        }
        // bitmap is set before the final post, so code run by that post can read the finished
        // image.
        bitmap = made;
        runOnUiThread(new PictureHideTask(helper, made, 0));
    }

    public static void showLoading(PictureHideActivity a) {
        a.binding.progressBar.setVisibility(View.VISIBLE);
    }

    public static void loadPictures(PictureHideActivity a) {
        a.binding.img1.setImageBitmap(a.bitmap);
        a.binding.img2.setImageBitmap(a.bitmap);
    }

    public static void setLoading(PictureHideActivity a, boolean loading) {
        a.binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
