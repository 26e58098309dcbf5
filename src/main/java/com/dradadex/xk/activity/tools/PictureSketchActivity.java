/*
 * Lets the user pick an image, shows it through Glide with a sketch filter, and saves the
 * displayed result to shared storage. initActivity styles the bars and wires two buttons: the
 * first opens a GetContent picker whose result goes to onImagePicked, which decodes the file into
 * the bitmap field and loads it through SketchFilterTransformation; the second checks that field,
 * shows a loading dialog and saves on a worker thread. After a successful save the media scanner
 * runs on the new file, and its callback broadcasts the Uri, dismisses the dialog and posts a
 * toast on the UI thread. Texts and parameters such as the picker filter and the broadcast action
 * come from stringDecrypt.
 */
package com.dradadex.xk.activity.tools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.FileHelpers;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import jp.wasabeef.glide.transformations.gpu.SketchFilterTransformation;
import com.dradadex.rjk.R;
import com.dradadex.app.ViewTransitions;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityPictureSketchBinding;
import com.dradadex.download.utils.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import toast.ToastHelper;

public class PictureSketchActivity extends BaseActivity<ActivityPictureSketchBinding> {
    /**
     * Set only by onImagePicked and null until an image is picked; saveSketch uses it purely as a
     * guard, because the saved pixels are read back from the ImageView.
     */
    private Bitmap bitmap = null;

    private void onImagePicked(Uri uri) {
        if (uri != null) {
            ViewTransitions.animate(binding.getRoot());
            binding.card.setVisibility(View.VISIBLE);
            // Resolves the content Uri to a file path, decodes it, and copies the result into a
            // mutable ARGB_8888 bitmap; that bitmap is what Glide loads on the next line.
            bitmap = BitmapFactory.decodeFile(FileHelpers.getPathFromUri(context, uri)).copy(Bitmap.Config.ARGB_8888, true);
            RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(bitmap);
            SketchFilterTransformation imageTarget = new SketchFilterTransformation();
            requestBuilder.apply(new RequestOptions().transform(imageTarget)).into(binding.img);
        }
    }

    private static void launchImagePicker(ActivityResultLauncher<String> pickImageLauncher, View view) {
        pickImageLauncher.launch(stringDecrypt("", 56));
    }

    private void showSavedToast(String string) {
        ToastHelper.makeText(context, stringDecrypt("", 56) + UiUtils.substringBetween(string, FileHelpers.getStorageRoot(), "")).show();
    }

    private void onSaveComplete(String savedPath, String scannedPath, Uri uri) {
        Intent intent = new Intent(stringDecrypt("", 56));
        intent.setData(uri);
        context.sendBroadcast(intent);
        UiUtils.loadingDialog.dismiss();
        runOnUiThread(() -> showSavedToast(savedPath));
    }

    private void saveBitmapToGallery() {
        String str = stringDecrypt("", 56);
        // The folder wraps the app name, and the file name is a prefix, the current time formatted
        // by SimpleDateFormat and a suffix, so the name varies with the save time. The pixels come
        // from the ImageView drawable cast to BitmapDrawable, so the filtered image as shown is
        // what gets written.
        String saveImagePath = UiUtils.saveBitmap(((android.graphics.drawable.BitmapDrawable) binding.img.getDrawable()).getBitmap(), stringDecrypt("", 56) + context.getString(R.string.app_name) + stringDecrypt("", 56), str + new SimpleDateFormat(stringDecrypt("", 56)).format(new Date()) + stringDecrypt("", 56));
        if (saveImagePath != null) {
            // The scan completion callback may run off the UI thread, which is why onSaveComplete
            // posts its toast through runOnUiThread.
            MediaScannerConnection.scanFile(context, new String[]{saveImagePath}, null, (path, uri) -> onSaveComplete(saveImagePath, path, uri));
        } else {
            // A null path means no file was written; the dialog is still dismissed so the screen
            // is not left blocked, but no toast appears.
            UiUtils.loadingDialog.dismiss();
        }
    }

    /**
     * 处理点击事件的方法
     */
    private void saveSketch(View view) {
        // Stops a save before any image was picked, since the save step reads and casts the
        // ImageView drawable.
        if (bitmap == null) {
            ToastHelper.makeWarning(PictureSketchActivity.this, stringDecrypt("", 56)).show();
            return;
        }
        UiUtils.showLoadingDialog(PictureSketchActivity.this);
        // The write runs on a new thread so file I/O stays off the UI thread; the dialog shown
        // just before stays up until the scan callback or the null-path branch dismisses it.
        new Thread(() -> saveBitmapToGallery()).start();
    }

    private void handleBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        // uiMode is compared whole, not masked, so dark status font and navigation icons are used
        // for every value other than exactly 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        // 设置Toolbar为ActionBar
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 56));
        binding.ctl.setSubtitle(stringDecrypt("", 56));
        binding.toolbar.setNavigationOnClickListener(v -> handleBackClick(v));

        // An ActivityResultLauncher must be registered before the activity is started, so it is
        // created here rather than in the click handler; GetContent delivers null on cancel, which
        // onImagePicked ignores.
        ActivityResultLauncher<String> pickImageLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> onImagePicked(uri));

        binding.button1.setOnClickListener(v -> launchImagePicker(pickImageLauncher, v));
        binding.button2.setOnClickListener(v -> saveSketch(v));
    }

    /**
     * String解密
     */
    public static String stringDecrypt(String encoded, int key) {
        // Reads the input as character pairs, each giving one byte from two 4-bit lookup indices,
        // so an odd trailing character is dropped. Any exception is printed and an empty string is
        // returned.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            int i = 0;
            while (i < length) {
                int pos = i * 2;
                bytes[i] = (byte) ("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1]));
                i++;
            }
            // The mixing byte comes from the key: for 56 it is 0x38 ^ 0x5D = 0x65, that is 101.
            byte b = (byte) (key ^ 93);
            bytes[0] = (byte) (bytes[0] ^ 55);
            for (int j = 1; j < length; j++) {
                // bytes[j - 1] is already decoded when it is used, so each byte depends on the one
                // before and decoding must run left to right.
                bytes[j] = (byte) (bytes[j] ^ b ^ bytes[j - 1]);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static forwarders that take the activity explicitly and call the matching private instance
     * method without adding logic.
     */
    public static void onImagePicked(PictureSketchActivity a, Uri uri) {
        a.onImagePicked(uri);
    }

    public static void onSaveComplete(PictureSketchActivity a, String savedPath, String scannedPath, Uri uri) {
        a.onSaveComplete(savedPath, scannedPath, uri);
    }

    public static void saveBitmapToGallery(PictureSketchActivity a) {
        a.saveBitmapToGallery();
    }
}
