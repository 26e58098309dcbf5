/*
 * Lets the user pick an image, shows it blurred by the seek bar's radius, and saves the blurred
 * result to the gallery. The picker result goes to applyBlur, which keeps a mutable copy in bitmap
 * and draws the blur into the image view. The save button then requires that bitmap and writes the
 * image view's current drawable on a background thread. After a successful save, the file is
 * media-scanned, and the scan callback broadcasts its uri, closes the loading dialog and shows the
 * saved path. The static methods forward to the private ones so other classes can drive these
 * steps.
 */
package com.dradadex.xk.activity.tools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.FileHelpers;
import com.gyf.immersionbar.ImmersionBar;
import jp.wasabeef.blurry.Blurry;
import com.dradadex.rjk.R;
import com.dradadex.app.ViewTransitions;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityPictureBlurBinding;
import com.dradadex.xk.music.notification.ConfirmCallback;
import com.dradadex.download.utils.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import toast.ToastHelper;

public class PictureBlurActivity extends BaseActivity<ActivityPictureBlurBinding> {

    /**
     * Mutable ARGB_8888 copy of the last picked image; it stays null until a pick succeeds, and
     * processBlur refuses to save while it is null.
     */
    private Bitmap bitmap = null;

    /**
     * Shows the loading dialog on the main thread, then saves off it; both branches of
     * saveBitmapToGallery dismiss the dialog.
     */
    private void processBlur(View view) {
        if (bitmap == null) {
            ToastHelper.showError(this, stringDecrypt("", 121)).show();
            return;
        }
        UiUtils.showLoadingDialog(this);
        new Thread(this::saveBitmapToGallery).start();
    }

    private void handleBackClick(View view) {
        onBackPressed();
    }

    private void applyBlur(Uri uri) {
        if (uri != null) {
            ViewTransitions.animate(binding.getRoot());
            binding.card.setVisibility(View.VISIBLE);
            // BitmapFactory returns an immutable bitmap by default, so it is copied as mutable
            // ARGB_8888 before Blurry uses it.
            bitmap = BitmapFactory.decodeFile(FileHelpers.getPathFromUri(context, uri)).copy(Bitmap.Config.ARGB_8888, true);
            new View(this).setTag("");
            // The blur radius (25 by default) is the seek bar's value.
            Blurry.with(this).radius(binding.seekbar.getProgress()).from(bitmap).into(binding.img);
        }
    }

    private static void openImagePicker(ActivityResultLauncher<String> launcher, View view) {
        launcher.launch(stringDecrypt("", 121));
    }

    private void displaySavedPath(String path) {
        // Shows the path starting after the storage root, as cut by substringBetween.
        ToastHelper.showSuccess(context, stringDecrypt("", 121) + UiUtils.substringBetween(path, FileHelpers.getStorageRoot(), "")).show();
    }

    /**
     * Runs from the media scan callback, off the main thread, so the toast is posted with
     * runOnUiThread.
     */
    private void notifySaved(String path, String name, Uri uri) {
        Intent intent = new Intent(stringDecrypt("", 121));
        intent.setData(uri);
        context.sendBroadcast(intent);
        UiUtils.loadingDialog.dismiss();
        runOnUiThread(() -> displaySavedPath(path));
    }

    private void saveBitmapToGallery() {
        // Saves what the image view currently shows, not the unblurred bitmap field; the target
        // combines a folder built around the app name with a file name stamped from the current
        // date.
        String saveResult = UiUtils.saveBitmap(((BitmapDrawable) binding.img.getDrawable()).getBitmap(), stringDecrypt("", 121) + context.getString(R.string.app_name) + stringDecrypt("", 121), stringDecrypt("", 121) + new SimpleDateFormat(stringDecrypt("", 121)).format(new Date()) + stringDecrypt("", 121));
        // A null result means the save failed, so only the dialog is closed.
        if (saveResult != null) {
            MediaScannerConnection.scanFile(context, new String[]{saveResult}, null, (scannedPath, uri) -> notifySaved(saveResult, scannedPath, uri));
        } else {
            UiUtils.loadingDialog.dismiss();
        }
    }

    /**
     * Uses the same pair-to-byte step and XOR chain, but the key is k XOR 0x6d and the first byte
     * is also XORed with 0x1f before the chain starts. Exceptions give an empty string.
     */
    public static String stringDecrypt(String t, int k) {
        try {
            int crlen = t.length() / 2;
            char[] c = t.toCharArray();
            byte[] b = new byte[crlen];
            for (int i = 0; i < crlen; i++) {
                b[i] = (byte) ("".indexOf(c[2 * i]) << 4 | "".indexOf(c[2 * i + 1]));
            }
            byte key = (byte) (k ^ 0x6d);
            byte b1 = (byte) (b[0] ^ 0x1f);
            b[0] = b1;
            for (int j = 1; j < crlen; j++) {
                b1 = (byte) (b1 ^ b[j] ^ key);
                b[j] = b1;
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        // Dark status-bar text and navigation icons are used whenever uiMode is any value other
        // than 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 121));
        binding.ctl.setSubtitle(stringDecrypt("", 121));

        binding.toolbar.setNavigationOnClickListener(this::handleBackClick);

        // Registered once here and captured by the button's lambda, since AndroidX requires
        // registration before the activity is started; the chosen content's Uri goes to applyBlur.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::applyBlur);
        binding.button1.setOnClickListener(view -> openImagePicker(launcher, view));
        binding.button2.setOnClickListener(this::processBlur);
        binding.seekbar.setOnProgressChangeListener(new ConfirmCallback(7, this));
    }

    public static void onImagePicked(PictureBlurActivity a, Uri uri) {
        a.applyBlur(uri);
    }

    public static void onSaved(PictureBlurActivity a, String path, String name, Uri uri) {
        a.notifySaved(path, name, uri);
    }

    public static void saveBitmapToGallery(PictureBlurActivity a) {
        a.saveBitmapToGallery();
    }
}
