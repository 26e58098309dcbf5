/*
 * Converts a picked image to greyscale and saves it. button1 opens the system content picker.
 * onImageSelected then decodes the returned file, passes it through convertGreyImg and stores the
 * result in bitmap, which is also shown in binding.img. button2 saves only after bitmap is set,
 * using a worker thread and UiUtils.saveBitmap. The media scanner callback then broadcasts the
 * uri, closes the loading dialog and shows the saved path.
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
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityPictureGreyBinding;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PictureGreyActivity extends BaseActivity<ActivityPictureGreyBinding> {

    /**
     * Stays null until an image has been picked; onSaveClicked checks this to refuse saving.
     */
    private Bitmap bitmap = null;

    private void onBackClicked(View v) {
        onBackPressed();
    }

    static private void openPicker(ActivityResultLauncher<String> launcher, View v){
        // The decoded string is passed to GetContent as the MIME type filter for the picker.
        launcher.launch(stringDecrypt("", 46));
    }

    private void showPathToast(String filePath) {
        Dialogs.ToastHelper.showToast(context, stringDecrypt("", 46) + com.dradadex.download.utils.UiUtils.substringBetween(filePath, FileHelpers.getStorageRoot(), "")).show();
    }

    private void onMediaSaved(String filePath, String scannedPath, Uri uri) {
        // Reached from the media scanner callback, which may not run on the UI thread, so the
        // toast is posted with runOnUiThread.
        Intent scanIntent = new Intent(stringDecrypt("", 46));
        scanIntent.setData(uri);
        context.sendBroadcast(scanIntent);
        com.dradadex.download.utils.UiUtils.loadingDialog.dismiss();
        runOnUiThread(() -> showPathToast(filePath));
    }

    private void saveImage() {
        // Runs off the UI thread and saves the ImageView's current bitmap, using a folder built
        // from the app name and a time-stamped file name.
        String path = com.dradadex.download.utils.UiUtils.saveBitmap(((BitmapDrawable)binding.img.getDrawable()).getBitmap(), stringDecrypt("", 46) + context.getString(R.string.app_name) + stringDecrypt("", 46), stringDecrypt("", 46) + new SimpleDateFormat(stringDecrypt("", 46)).format(new Date()) + stringDecrypt("", 46));
        if (path != null)
            MediaScannerConnection.scanFile(context, new String[]{path}, null, (scannedPath, uri) -> onMediaSaved(path, scannedPath, uri));
        else
            com.dradadex.download.utils.UiUtils.loadingDialog.dismiss();
    }


    private void onSaveClicked(View v) {
        // With no picked image there is nothing to save, so an error toast is shown and no loading
        // dialog or thread is started.
        if(bitmap == null){
            Dialogs.ToastHelper.showErrorToast(this, stringDecrypt("", 46)).show();
            return;
        }
        com.dradadex.download.utils.UiUtils.showLoadingDialog(PictureGreyActivity.this);
        new Thread(PictureGreyActivity.this::saveImage).start();
    }

    public static Bitmap convertGreyImg(Bitmap img) {
        int width = img.getWidth();         //获取位图的宽
        int height = img.getHeight();       //获取位图的高

        int[] pixels = new int[width * height]; //通过位图的大小创建像素点数组

        // Pixels are read row by row with stride width, so the pixel at row i and column j sits at
        // index width * i + j.
        img.getPixels(pixels, 0, width, 0, 0, width, height);
        // Every output pixel is forced fully opaque, and the source alpha is discarded.
        int alpha = 0xFF << 24;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int grey = pixels[width * i + j];

                int red = ((grey & 0x00FF0000) >> 16);
                int green = ((grey & 0x0000FF00) >> 8);
                int blue = (grey & 0x000000FF);

                // Weighted sum of the three channels, truncated to int. Pure red (255, 0, 0) gives
                // 76.5, which becomes 76, so the pixel turns into 0xFF4C4C4C. The weights add up
                // to one, so the value stays within one channel's 0..255 range.
                grey = (int) ((float) red * 0.3 + (float) green * 0.59 + (float) blue * 0.11);
                grey = alpha | (grey << 16) | (grey << 8) | grey;
                pixels[width * i + j] = grey;
            }
        }
        // The pixels go into a new bitmap, so the input img is left unchanged.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private void onImageSelected(Uri imageUri) {
        // GetContent delivers null when the user cancels, and the current image is then kept.
        if (imageUri == null) {
            return;
        }

        com.dradadex.app.ActivityCallback.bindRoot(binding.getRoot());
        binding.card.setVisibility(View.VISIBLE);
        // The uri is turned into a file path, decoded, and copied into a mutable ARGB_8888 bitmap
        // before conversion. convertGreyImg returns a new bitmap, so the copy is not kept.
        bitmap = convertGreyImg(BitmapFactory.decodeFile(FileHelpers.getPathFromUri(context, imageUri)).copy(Bitmap.Config.ARGB_8888, true));
        binding.img.setImageBitmap(bitmap);
    }

    // Decodes an encoded string constant
    public static String stringDecrypt(String encoded, int key) {
        // Same scheme as PictureColorMakeActivity's decoder: character pairs become bytes through
        // the lookup string, and each byte is then XORed with the previous decoded byte and a mask
        // made from key. Only the two constants differ, and exceptions are printed and give an
        // empty string.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                int high = "".indexOf(chars[charIndex]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
            }
            byte mask = (byte) (key ^ 0x19);
            byte current = (byte) (bytes[0] ^ 0x26);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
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
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);

        binding.ctl.setTitle(stringDecrypt("", 46));
        binding.ctl.setSubtitle(stringDecrypt("", 46));
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);

        // The launcher is registered once during setup and captured by the button1 listener, which
        // launches it on every click.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onImageSelected);
        binding.button1.setOnClickListener((v) -> openPicker(launcher, v));
        binding.button2.setOnClickListener(this::onSaveClicked);
    }

    /**
     * These static forwarders call the matching private methods on the given instance.
     */
    public static void applyGrey(PictureGreyActivity activity) {
        activity.saveImage();
    }

    public static void onImagePicked(PictureGreyActivity activity, Uri uri) {
        activity.onImageSelected(uri);
    }

    public static void onSaveComplete(PictureGreyActivity activity, String filePath, String scannedPath, Uri uri) {
        activity.onMediaSaved(filePath, scannedPath, uri);
    }
}
