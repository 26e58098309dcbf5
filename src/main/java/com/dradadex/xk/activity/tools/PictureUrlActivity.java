/*
 * Lets the user pick a file, shows its resolved path, uploads that file as one multipart part, and
 * copies a text view's contents to the clipboard. initActivity styles the bars and wires the back
 * button, a GetContent picker feeding showPickedPath, an upload button and a copy button. The path
 * TextView is the only state shared between picking and uploading: downloadFile reads it back and
 * returns early with a warning when it is empty. The request result goes to a ResultCallback built
 * with this activity, and texts, the URL and the part key come from stringDecrypt.
 */
package com.dradadex.xk.activity.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.FileHelpers;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.app.ViewTransitions;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityPictureUrlBinding;
import com.dradadex.download.utils.UiUtils;

import java.io.File;
import java.util.ArrayList;

import api.UploadRequests;
import toast.ToastHelper;
import upload.FilePart;
import upload.UploadRequest;

public class PictureUrlActivity extends BaseActivity<ActivityPictureUrlBinding> {

    /**
     * Despite its name this uploads: it needs a non-empty path, shows the loading dialog, then
     * builds a request carrying that single file.
     */
    private void downloadFile(View view) {
        // TextUtils.isEmpty treats both null and zero-length text as empty, so the loading dialog
        // is never shown without a path.
        if (TextUtils.isEmpty(binding.path.getText())) {
            ToastHelper.makeWarning(PictureUrlActivity.this, stringDecrypt("", 5)).show();
            return;
        }
        UiUtils.showLoadingDialog(PictureUrlActivity.this);
        UploadRequest uploadRequest = UploadRequests.newRequest();
        uploadRequest.url = stringDecrypt("", 5);
        String key = stringDecrypt("", 5);
        // The part's filename is the last path segment, for example a path ending in /DCIM/a.jpg
        // gives a.jpg, while the File on the next line keeps the full path.
        String name = new File(String.valueOf(binding.path.getText())).getName();
        File file = new File(String.valueOf(binding.path.getText()));
        // The part is appended to the request's own files list, so the request built below carries
        // it.
        ArrayList files = uploadRequest.files;
        FilePart filePart = new FilePart();
        filePart.key = key;
        filePart.filename = name;
        filePart.file = file;
        files.add(filePart);
        // Enqueued asynchronously; the outcome is handled by ResultCallback, created with 6 and
        // this activity.
        uploadRequest.build().enqueue(new ResultCallback(6, this));
    }

    /**
     * Puts the text currently in binding.textview on the clipboard as plain-text ClipData; the
     * service name and clip label both come from stringDecrypt, and a confirmation toast follows.
     */
    private void copyUrlToClipboard(View view) {
        ((ClipboardManager) context.getSystemService(stringDecrypt("", 5))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 5), String.valueOf(binding.textview.getText())));
        ToastHelper.makeText(PictureUrlActivity.this, stringDecrypt("", 5)).show();
    }

    private void showPickedPath(Uri uri) {
        if (uri != null) {
            ViewTransitions.animate(binding.getRoot());
            binding.card.setVisibility(View.VISIBLE);
            // This text is the only record of the pick; downloadFile rebuilds a File from it, and
            // a cancelled pick (null Uri) leaves the previous path and card unchanged.
            binding.path.setText(FileHelpers.getPathFromUri(context, uri));
        }
    }

    private static void launchImagePicker(ActivityResultLauncher<String> pickImageLauncher, View view) {
        pickImageLauncher.launch(stringDecrypt("", 5));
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
        // uiMode is compared whole, so dark font and icons apply to every value other than exactly
        // 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        // 设置Toolbar为ActionBar
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 5));
        binding.ctl.setSubtitle(stringDecrypt("", 5));
        binding.toolbar.setNavigationOnClickListener(v -> handleBackClick(v));

        // Registered during initialization because the launcher must exist before the activity is
        // started; each picked Uri is forwarded to showPickedPath.
        ActivityResultLauncher<String> pickImageLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> showPickedPath(uri));

        binding.button1.setOnClickListener(v -> launchImagePicker(pickImageLauncher, v));
        binding.button2.setOnClickListener(v -> downloadFile(v));
        binding.copy.setOnClickListener(v -> copyUrlToClipboard(v));
    }

    /**
     * String解密
     */
    public static String stringDecrypt(String encoded, int key) {
        // Same pair-to-byte decoding as in the sketch screen, but the first byte is XORed with 57
        // and the mixing byte is key ^ 81; any exception is printed and yields an empty string.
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
            // For key 5 the mixing byte is 0x05 ^ 0x51 = 0x54, that is 84, applied together with
            // the previously decoded byte at each later position.
            byte b = (byte) (key ^ 81);
            bytes[0] = (byte) (bytes[0] ^ 57);
            for (int j = 1; j < length; j++) {
                bytes[j] = (byte) (bytes[j] ^ b ^ bytes[j - 1]);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static forwarder that takes the activity explicitly and calls its private showPickedPath.
     */
    public static void showPickedPath(PictureUrlActivity a, Uri uri) {
        a.showPickedPath(uri);
    }
}
