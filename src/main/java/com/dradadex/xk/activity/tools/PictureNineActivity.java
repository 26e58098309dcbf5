/*
 * Cuts a picked image into a 3 by 3 grid and writes each tile as a PNG into an app-named folder
 * under the storage root. Each written file is passed to a DispatchCallback built with code 0,
 * this activity and a fresh list. onFileSaved adds a file to such a list and shows the folder in a
 * toast once the list holds nine.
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
import com.dradadex.app.DispatchCallback;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityPictureGreyBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import toast.ToastHelper;

/** Nine-grid: the picked image cut into 3 x 3 tiles, each saved as a file (DispatchCallback hands each one back). */
public class PictureNineActivity extends BaseActivity<ActivityPictureGreyBinding> {
    private Bitmap bitmap;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).titleBar(binding.toolbar).init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ActivityResultLauncher<String> picker = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onImagePicked);
        binding.button1.setOnClickListener(v -> picker.launch("image/*"));
        binding.button2.setOnClickListener(this::split);
    }

    private void onImagePicked(Uri uri) {
        if (uri != null) {
            bitmap = BitmapFactory.decodeFile(FileHelpers.getPathFromUri(context, uri));
            binding.card.setVisibility(View.VISIBLE);
            binding.img.setImageBitmap(bitmap);
        }
    }

    private void split(View view) {
        if (bitmap == null) {
            return;
        }
        File dir = new File(FileHelpers.getStorageRoot(), getString(R.string.app_name));
        // The result of mkdirs is not checked. If the folder cannot be made, the first write fails
        // with an IOException and the alert shows it.
        dir.mkdirs();
        // Integer division drops any remainder. A 1000 by 700 image gives 333 by 233 tiles, so its
        // last pixel column and last row are left out.
        int w = bitmap.getWidth() / 3, h = bitmap.getHeight() / 3;
        DispatchCallback saved = new DispatchCallback(0, this, new ArrayList<File>());
        for (int i = 0; i < 9; i++) {
            // Names combine the current time with the tile number 1 to 9, counted row by row from
            // the top left.
            File file = new File(dir, System.currentTimeMillis() + "_" + (i + 1) + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Tile i starts at column i % 3 and row i / 3. For example, i = 5 is the right
                // tile of the middle row, starting at (2w, h).
                Bitmap.createBitmap(bitmap, i % 3 * w, i / 3 * h, w, h).compress(Bitmap.CompressFormat.PNG, 100, out);
                saved.accept(file);
            } catch (IOException e) {
                e.printStackTrace();
                UiUtils.showAlertDialog(context, "", e.toString());
                // No further tiles are written after the first failed one.
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static void onFileSaved(PictureNineActivity a, File file, ArrayList files) {
        files.add(file);
        // The toast shows only on the ninth file and gives its parent, the folder all the tiles
        // share.
        if (files.size() == 9) {
            ToastHelper.makeText(a.context, file.getParent()).show();
        }
    }
}
