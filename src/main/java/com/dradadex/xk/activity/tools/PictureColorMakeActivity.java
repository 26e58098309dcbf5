/*
 * Builds a solid-colour image and saves it. Two seek bars set its width and height in pixels, a
 * colour picker sets the fill, and a menu item saves the result. The field bitmap holds the image
 * shown in binding.img and is rebuilt whenever the size or colour changes, while imageColor is
 * kept for every rebuild. Saving runs on a worker thread, writes the ImageView's drawable through
 * UiUtils.saveBitmap, then asks the media scanner to index the file. The scanner's callback
 * broadcasts the scanned uri, closes the loading dialog and shows the saved path on the UI thread.
 */
package com.dradadex.xk.activity.tools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.bumptech.glide.FileHelpers;
import com.gyf.immersionbar.ImmersionBar;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityPictureColorMakeBinding;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PictureColorMakeActivity extends BaseActivity<ActivityPictureColorMakeBinding> {

    /**
     * Fill colour reused whenever the seek bars rebuild the bitmap, and the colour the picker
     * opens on; it starts as opaque black.
     */
    private int imageColor = Color.BLACK;
    /**
     * Image currently shown in binding.img; initActivity sets it before any listener that reads it
     * is attached.
     */
    private Bitmap bitmap = null;

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onSelectColorClicked(View v) {
        // The dialog offers presets only, with no custom entry, and opens on the current colour so
        // the user sees what is already applied.
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
        builder.setDialogId(0);
        builder.setAllowCustom(false);
        builder.setColor(imageColor);
        builder.setAllowPresets(true);
        ColorPickerDialog dialog = builder.create();
        dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, int color) {
                imageColor = color;
                // 修改图片颜色
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                bitmap.eraseColor(color);
                binding.img.setImageBitmap(bitmap);
            }

            @Override
            public void onDialogDismissed(int dialogId) {

            }
        });
        dialog.show(getSupportFragmentManager(), stringDecrypt("", 2));
    }

    private void showPathToast(String filePath) {
        // The toast shows the decoded label followed by the part of filePath that substringBetween
        // takes after the storage root.
        Dialogs.ToastHelper.showToast(context, stringDecrypt("", 2) + com.dradadex.download.utils.UiUtils.substringBetween(filePath, FileHelpers.getStorageRoot(), "")).show();
    }

    private void onMediaSaved(String filePath, String scannedPath, Uri uri) {
        // Called from the media scanner callback, which may not run on the UI thread, so only the
        // toast is posted back with runOnUiThread; the intent carries the uri the scanner
        // assigned.
        Intent scanIntent = new Intent(stringDecrypt("", 2));
        scanIntent.setData(uri);
        context.sendBroadcast(scanIntent);
        com.dradadex.download.utils.UiUtils.loadingDialog.dismiss();
        runOnUiThread(() -> showPathToast(filePath));
    }

    private void saveImage() {
        // Runs on the worker thread started from the menu and saves whatever bitmap the ImageView
        // holds at that moment. The folder is built from the app name, and the file name from the
        // current time formatted by SimpleDateFormat.
        String path = com.dradadex.download.utils.UiUtils.saveBitmap(((BitmapDrawable) binding.img.getDrawable()).getBitmap(), stringDecrypt("", 2) + context.getString(R.string.app_name) + stringDecrypt("", 2), stringDecrypt("", 2) + new SimpleDateFormat(stringDecrypt("", 2)).format(new Date()) + stringDecrypt("", 2));
        // A null path means the save failed, so only the loading dialog is closed and no scan or
        // toast follows.
        if (path != null)
            MediaScannerConnection.scanFile(context, new String[]{path}, null, (scannedPath, uri) -> onMediaSaved(path, scannedPath, uri));
        else
            com.dradadex.download.utils.UiUtils.loadingDialog.dismiss();
    }

    // Decodes an encoded string constant
    public static String stringDecrypt(String encoded, int key) {
        // Each pair of characters becomes one byte: the first character's position in the lookup
        // string gives the high four bits and the second's the low four, and an odd trailing
        // character is ignored. The first byte is XORed with a fixed constant, and each later byte
        // is XORed with the previous decoded byte and a mask made from key, so the bytes must be
        // decoded in order. Any exception is printed and gives an empty string.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                int high = "".indexOf(chars[charIndex]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
            }
            // These two constants differ from those in PictureGreyActivity's decoder, so encoded
            // strings are not interchangeable between the two classes.
            byte mask = (byte) (key ^ 0x41);
            byte current = (byte) (bytes[0] ^ 0x63);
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // The save action is recognised by its title in onOptionsItemSelected, not by its item id.
        getMenuInflater().inflate(R.menu.menu_news, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the item whose title matches the decoded string triggers a save. The loading dialog
        // is shown here on the UI thread and closed later by saveImage or onMediaSaved.
        if(((String)item.getTitle()).equals(stringDecrypt("", 2))){
            com.dradadex.download.utils.UiUtils.showLoadingDialog(context);
            new Thread(this::saveImage).start();
        }
       return super.onOptionsItemSelected(item);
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

        binding.ctl.setTitle(stringDecrypt("", 2));
        binding.ctl.setSubtitle(stringDecrypt("", 2));
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);

        // Each progress step is one pixel, so progress values of 200 and 100 give a 200×100 bitmap
        // filled with imageColor.
        bitmap = Bitmap.createBitmap(binding.seekbar1.getProgress(), binding.seekbar2.getProgress(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(imageColor);
        binding.img.setImageBitmap(bitmap);

        binding.selectColor.setOnClickListener(this::onSelectColorClicked);
        // Each bar rebuilds the bitmap from its own new progress and the other bar's current
        // value, then refills it with imageColor, so the chosen colour survives resizing.
        binding.seekbar1.setOnProgressChangeListener((maxValue, progress, deltaX) -> {
            bitmap = Bitmap.createBitmap(progress, binding.seekbar2.getProgress(), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(imageColor);
            binding.img.setImageBitmap(bitmap);
        });
        binding.seekbar2.setOnProgressChangeListener((maxValue, progress, deltaX) -> {
            bitmap = Bitmap.createBitmap(binding.seekbar1.getProgress(), progress, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(imageColor);
            binding.img.setImageBitmap(bitmap);
        });
    }

    /**
     * These static forwarders let code that holds an instance reach the private handlers; each one
     * only calls the matching method.
     */
    public static void applyColorMake(PictureColorMakeActivity activity) {
        activity.saveImage();
    }

    public static void onSaveComplete(PictureColorMakeActivity activity, String filePath, String scannedPath, Uri uri) {
        activity.onMediaSaved(filePath, scannedPath, uri);
    }

    public static void onFirstViewClick(PictureColorMakeActivity activity, View view) {
        activity.onBackClicked(view);
    }

    public static void onSecondViewClick(PictureColorMakeActivity activity, View view) {
        activity.onSelectColorClicked(view);
    }
}
