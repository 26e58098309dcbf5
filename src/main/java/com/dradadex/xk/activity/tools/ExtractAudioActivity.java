/*
 * Lets the user pick a file with the system content picker and copies it, under a timestamped
 * name, into a directory under the storage root that is named from the app name. The path text
 * view is the shared state: onFileSelected fills it and scanFile reads it. onSaveClick shows the
 * loading dialog, creates the directory and starts a worker thread running scanFile. scanFile
 * copies the file, media-scans the copy and passes the result to onSaveComplete, which broadcasts,
 * dismisses the dialog and shows a toast.
 */
package com.dradadex.xk.activity.tools;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.FileCopier;
import com.bumptech.glide.FileHelpers;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.app.ActivityCallback;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityExtractAudioBinding;
import com.dradadex.download.utils.UiUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExtractAudioActivity extends BaseActivity<ActivityExtractAudioBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar barParams = ImmersionBar.with(this);
        barParams.titleBar(binding.toolbar);
        barParams.statusBarColor(android.R.color.transparent);
        barParams.navigationBarColor(R.color.md_theme_background);
        // 33: night mode on a normal UI
        barParams.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        barParams.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        barParams.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 36));
        binding.ctl.setSubtitle(stringDecrypt("", 36));

        binding.toolbar.setNavigationOnClickListener(this::onBackClick);

        // This is registered during setup because AndroidX requires launchers to be registered
        // before the activity starts. GetContent takes a MIME type at launch and returns the
        // picked Uri, or null on cancel.
        ActivityResultLauncher<String> resultLauncher = registerForActivityResult(
                new ActivityResultContracts.GetContent(),
                this::onFileSelected);

        binding.button1.setOnClickListener(v -> resultLauncher.launch(stringDecrypt("", 36)));
        binding.button2.setOnClickListener(this::onSaveClick);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * A cancelled pick gives null and leaves the previous path and card as they were.
     */
    private void onFileSelected(Uri uri) {
        if (uri != null) {
            ActivityCallback.hideKeyboard(binding.getRoot());
            binding.card.setVisibility(View.VISIBLE);
            binding.path.setText(FileHelpers.getPathFromUri(context, uri));
        }
    }

    private void showToast(String msg) {
        Dialogs.ToastHelper.makeToast(context, stringDecrypt("", 36) +
                context.getString(R.string.app_name) +
                stringDecrypt
                        ("", 36).concat(msg)).show();
    }

    /**
     * This runs on the worker thread started by onSaveClick, so dialog work goes through
     * runOnUiThread. The target is the directory onSaveClick created plus fileName.
     */
    private void scanFile(String fileName) {
        try {
            boolean isCopied = FileCopier.copyFile(binding.path.getText().toString(), FileHelpers.getStorageRoot().concat(stringDecrypt("", 36) +
                    context.getString(R.string.app_name) +
                    stringDecrypt
                            ("", 36)).concat
                    (fileName));
            // The dialog shown by onSaveClick is dismissed here on a failed copy and also in the
            // IOException handler.
            if (!isCopied) {
                runOnUiThread(UiUtils.loadingDialog::dismiss);
                return;
            }

            // Scanning the copied path lets the media store index it, and the scan callback hands
            // the path and Uri to onSaveComplete.
            MediaScannerConnection.scanFile(context, new String[]{FileHelpers.getStorageRoot().concat(stringDecrypt("", 36) +
                            context.getString(R.string.app_name) +
                            stringDecrypt
                                    ("",
                                            36)).concat
                            (fileName)}, null,
                    (path, uri) -> onSaveComplete(fileName, path, uri));
        } catch (IOException e) {
            e.printStackTrace();
            runOnUiThread(UiUtils.loadingDialog::dismiss);
        }
    }

    private void onSaveComplete(String savedFileName, String savedFilePath, Uri uri) {
        Intent intent = new Intent(stringDecrypt("", 36));
        intent.setData(uri);
        context.sendBroadcast(intent);

        UiUtils.loadingDialog.dismiss();
        runOnUiThread(() -> showToast(savedFileName));
    }

    private void onSaveClick(View view) {
        // With no picked path there is nothing to copy, so only an error toast is shown.
        if (TextUtils.isEmpty(binding.path.getText())) {
            Dialogs.ToastHelper.makeErrorToast(context, stringDecrypt("", 36)).show();
            return;
        }

        UiUtils.showLoadingDialog(context);
        String timeStamp = new SimpleDateFormat(stringDecrypt("", 36)).format(new Date());

        // Creating the directory first gives the copy in scanFile somewhere to write.
        if (!FileHelpers.exists(FileHelpers.getStorageRoot().concat(stringDecrypt("", 36) +
                context.getString(R.string.app_name) +
                stringDecrypt
                        ("", 36)))) {
            FileHelpers.makeDirs(FileHelpers.getStorageRoot().concat(stringDecrypt("", 36) +
                    context.getString(R.string.app_name) +
                    stringDecrypt
                            ("", 36)));
        }

        String savedFileName = stringDecrypt("", 36).concat(timeStamp).concat(stringDecrypt("", 36));
        Runnable ui = () -> scanFile(savedFileName);
        // The copy runs off the UI thread, and scanFile or onSaveComplete dismisses the loading
        // dialog shown above.
        new Thread(ui).start();
    }

    // Decodes a hex string obfuscated with a rolling XOR.
    public static String stringDecrypt(String m, int k) {
        try {
            String a = "";
            // Each pair of characters in m becomes one byte, high nibble first, taken from the
            // characters' positions in the lookup string a. An odd last character is ignored.
            // Fewer than two characters make r[0] throw, so the catch returns an empty string.
            int d = m.length() / 2;
            char[] s = m.toCharArray();
            byte[] r = new byte[d];
            for (int i = 0; i < d; i++) {
                r[i] = (byte) ((a.indexOf(s[i * 2]) << 4) | a.indexOf(s[i * 2 + 1]));
            }
            byte key = (byte)(k ^ 112);
            byte temp = (byte)(r[0] ^ 125);
            r[0] = temp;
            // Each later byte is XORed with the previous decoded byte and with key, so one bad
            // byte spoils every byte after it. For example, with key 1, a decoded first byte of 6
            // and a raw second byte of 3, the second output is 6^3^1 = 4.
            for (int i = 1; i < d; i++) {
                temp = (byte)(temp ^ r[i] ^ key);
                r[i] = temp;
            }
            return new String(r, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void onFilePicked(ExtractAudioActivity a, Uri uri) {
        a.onFileSelected(uri);
    }

    public static void onSaveComplete(ExtractAudioActivity a, String savedFileName, String savedFilePath, Uri uri) {
        a.onSaveComplete(savedFileName, savedFilePath, uri);
    }
}
