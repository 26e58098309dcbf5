/*
 * Lets the user pick an image, overlays a text watermark whose content, color, size, horizontal
 * offset and rotation come from the form controls, and saves the result to storage. The picker
 * result goes to onImageSelected, which stores a mutable copy of the image and calls setWater.
 * setWater rebuilds the watermark configuration from the current state of the controls on every
 * change and shows the processed bitmap in the preview. Saving runs on a background thread, takes
 * whatever bitmap the preview shows at that moment, asks the media scanner to index the file and
 * reports back through onSaveComplete. Public static accessors let separate listener objects reach
 * the private state and setWater.
 */
package com.dradadex.xk.activity.tools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.FileHelpers;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.app.ViewTransitions;
import com.dradadex.app.ToolTextWatcher;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityPictureWaterBinding;
import com.dradadex.xk.music.notification.MediaControllerHolder;
import com.dradadex.xk.music.notification.ProgressChangeDispatcher;
import com.dradadex.download.utils.UiUtils;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import callbacks.SeekProgressListener;
import toast.ToastHelper;
import watermark.WatermarkConfig;
import watermark.WatermarkOffset;
import watermarker.WatermarkProcessor;

public class PictureWaterActivity extends BaseActivity<ActivityPictureWaterBinding> {
    /**
     * Image being watermarked; it stays null until a picture is picked, and onApplyClick checks
     * for that before saving.
     */
    private Bitmap bitmap = null;
    /**
     * Last composed watermark text; if no toggle button is checked, setWater leaves this previous
     * value in place.
     */
    private String text = "";
    /**
     * Watermark color as an ARGB int, set from the color picker through setSelectedColor and also
     * used as the picker's starting color; -1 is opaque white.
     */
    private int syys = -1;
    private WatermarkConfig watermarkText;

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
        binding.ctl.setTitle(stringDecrypt("", 37));
        binding.ctl.setSubtitle(stringDecrypt("", 37));
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        // The launcher is registered during initialization because activity result launchers must
        // be registered before the activity starts; the picked Uri, or null when the user cancels,
        // goes to onImageSelected.
        ActivityResultLauncher<String> mGetContent = registerForActivityResult(new ActivityResultContracts.GetContent(),
                result -> onImageSelected(result));
        binding.button1.setOnClickListener(view -> launchImagePicker(mGetContent, view));
        binding.button2.setOnClickListener(this::onApplyClick);
        binding.selectColor.setOnClickListener(this::openColorPicker);
        binding.toggle.addOnButtonCheckedListener(this::onToggleChecked);
        binding.textInputEditText.addTextChangedListener(new ToolTextWatcher(this, 10));
        // Each seek bar listener receives this activity; setWater reads the bars' progress
        // directly, so a bar's value only reaches the watermark when setWater runs.
        binding.seekbar1.setOnProgressChangeListener(new MediaControllerHolder(8, this));
        binding.seekbar2.setOnProgressChangeListener(new ProgressChangeDispatcher(9, this));
        binding.seekbar3.setOnProgressChangeListener(new SeekProgressListener(9, this));
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void onImageSelected(Uri uri) {
        if (uri != null) {
            ViewTransitions.animate(binding.getRoot());
            binding.constraint.setVisibility(View.VISIBLE);
            // copy with the mutable flag set gives a writable ARGB_8888 bitmap, because
            // BitmapFactory may return an immutable one that a Canvas cannot draw on.
            bitmap = BitmapFactory.decodeFile(FileHelpers.getPathFromUri(context, uri)).copy(Bitmap.Config.ARGB_8888, true);
            binding.img.setImageBitmap(bitmap);
            setWater();
        }
    }

    private static void launchImagePicker(ActivityResultLauncher<String> launcher, View view) {
        // The argument is the MIME type filter that GetContent passes to the picker.
        launcher.launch(stringDecrypt("", 37));
    }

    private void onApplyClick(View view) {
        if (bitmap == null) {
            ToastHelper.createErrorToast(this, stringDecrypt("", 37))
                    .show();
            return;
        }
        // The dialog stays up until the save finishes; either saveWatermarkedImage or
        // onSaveComplete dismisses it.
        UiUtils.showLoadingDialog(context);
        // Encoding and writing the file happen off the main thread so the UI does not block.
        new Thread(this::saveWatermarkedImage).start();
    }

    private void openColorPicker(View view) {
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
        builder.setDialogId(0);
        builder.setShowAlphaSlider(false);
        // The picker opens on the current watermark color; the chosen color comes back through
        // ColorPickerListener, not through this method.
        builder.setColor(syys);
        builder.setShowColorShades(true);
        ColorPickerDialog colorPickerDialog = builder.create();
        colorPickerDialog.setColorPickerDialogListener(new ColorPickerListener(this, 2));
        colorPickerDialog.show(getSupportFragmentManager(), stringDecrypt("", 37));
    }


    private void onToggleChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Any toggle change, whether checked or unchecked, recomposes the watermark.
        setWater();
    }

    private void setWater() {
        // With no text, the error is shown and the preview goes back to the bare bitmap without a
        // watermark.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 37));
            binding.textInputLayout.setErrorEnabled(true);
            binding.img.setImageBitmap(bitmap);
            return;
        }
        // b1 uses the typed text alone, while b2 and b3 each append their own fixed suffix to it.
        if (binding.toggle.getCheckedButtonId() == R.id.b1) {
            text = String.valueOf(binding.textInputEditText.getText());
        } else if (binding.toggle.getCheckedButtonId() == R.id.b2) {
            text = binding.textInputEditText.getText() + stringDecrypt("", 37);
        } else if (binding.toggle.getCheckedButtonId() == R.id.b3) {
            text = binding.textInputEditText.getText() + stringDecrypt("", 37);
        }
        // Defaults are assigned first and then overwritten by the controls: with seekbar3 at 30,
        // seekbar2 at 100 and seekbar1 at 45, the watermark gets size 30, x offset 100.0 and
        // rotation 45.0, and syys replaces black as the color.
        WatermarkConfig watermarkConfig = new WatermarkConfig();
        watermarkConfig.size = 50;
        watermarkConfig.rotation = 20.0;
        watermarkConfig.color = Color.BLACK;
        watermarkConfig.style = Paint.Style.FILL;
        WatermarkOffset offset = new WatermarkOffset();
        offset.x = 0.0;
        watermarkConfig.offset = offset;
        watermarkConfig.text = text;
        watermarkConfig.color = syys;
        watermarkConfig.size = binding.seekbar3.getProgress();
        offset.x = binding.seekbar2.getProgress();
        watermarkConfig.rotation = binding.seekbar1.getProgress();
        watermarkText = watermarkConfig;

        ArrayList<WatermarkConfig> extraTexts = new ArrayList<>();
        WatermarkProcessor processor = new WatermarkProcessor();
        processor.context = this;
        // Source, canvas and result all refer to the same bitmap object held by this activity.
        processor.source = bitmap;
        processor.textConfig = watermarkText;
        processor.canvasBitmap = bitmap;
        processor.result = bitmap;
        processor.drawText((WatermarkConfig) processor.textConfig);
        for (int i = 0; i < extraTexts.size(); i++) {
            processor.drawText(extraTexts.get(i));
        }
        // The preview shows the processor's result, and saveWatermarkedImage later reads that
        // bitmap back from the ImageView.
        binding.img.setImageBitmap((Bitmap) processor.result);
    }

    private void onSaveComplete(String path, String dest, Uri uri) {
        // Broadcasts an intent carrying the Uri the media scanner assigned to the saved file.
        Intent intent = new Intent(stringDecrypt("", 37));
        intent.setData(uri);
        context.sendBroadcast(intent);
        UiUtils.loadingDialog.dismiss();
        // runOnUiThread puts the toast on the main thread, whichever thread delivers the scan
        // callback.
        runOnUiThread(() -> showSavedMessage(path));
    }

    private void showSavedMessage(String path) {
        ToastHelper.createToast(context, stringDecrypt("", 37)
                + UiUtils.substringBetween(
                path, FileHelpers.getStorageRoot(), "")).show();
    }

    private void saveWatermarkedImage() {
        // Saves the bitmap the ImageView currently displays, so it matches the last preview; the
        // directory name embeds the app name and the file name includes a timestamp from
        // SimpleDateFormat.
        String filename = UiUtils.saveBitmap(((BitmapDrawable) binding.img.getDrawable()).getBitmap(),
                stringDecrypt("", 37)
                        + context.getString(R.string.app_name)
                        + stringDecrypt("", 37),
                stringDecrypt("", 37)
                        + new SimpleDateFormat(stringDecrypt("", 37)).format(new Date())
                        + stringDecrypt("", 37));
        // A null name means the save failed, so the loading dialog is dismissed and no message is
        // shown.
        if (filename != null) {
            // The scan listener passes on both the original filename and the scanner's path and
            // Uri.
            MediaScannerConnection.scanFile(
                    context,
                    new String[]{filename},
                    null,
                    (scannedPath, uri) -> onSaveComplete(filename, scannedPath, uri));
        } else {
            UiUtils.loadingDialog.dismiss();
        }
    }

    // Accessors used by the shared listener classes.
    public static void setSelectedColor(PictureWaterActivity activity, int syys) {
        // This only stores the color; the preview keeps the old color until setWater runs again,
        // for example through refreshWatermark.
        activity.syys = syys;
    }

    public static void refreshWatermark(PictureWaterActivity activity) {
        activity.setWater();
    }

    /**
     * Turns an encoded string into text: each pair of input characters becomes one byte whose high
     * and low nibbles are the characters' positions in a lookup alphabet. The first byte is then
     * XORed with a constant, and each later byte is XORed with the previous decoded byte and a key
     * derived from seed. Any exception prints its stack trace and returns an empty string.
     */
    public static String stringDecrypt(String input, int seed) {
        try {
            int len = input.length() / 2;
            byte[] bytes = new byte[len];
            char[] data = input.toCharArray();
            String code = "";
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte)((byte)(code.indexOf(data[i * 2]) << 4) | (byte)(code.indexOf(data[i * 2 + 1])));
            }
            byte key = (byte)(seed ^ 25);
            byte current = (byte)(bytes[0] ^ 54);
            bytes[0] = current;
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte)(current ^ bytes[i] ^ key);
                current = bytes[i];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void onImageSelected(PictureWaterActivity activity, Uri uri) {
        activity.onImageSelected(uri);
    }

    public static void onSaveComplete(PictureWaterActivity activity, String path, String dest, Uri uri) {
        activity.onSaveComplete(path, dest, uri);
    }

    public static void saveWatermarkedImage(PictureWaterActivity activity) {
        activity.saveWatermarkedImage();
    }

    public static void onWatermarkTextChanged(PictureWaterActivity activity) {
        activity.setWater();
    }
}
