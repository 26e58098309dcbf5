/*
 * Takes a picked image and a typed text, then starts a MosaicThread that writes its result to a
 * PNG in the cache, using block size 20 and opaque white. The main-thread handler decodes the
 * returned bytes into the image view. The picked file is stored by onImagePicked, which is reached
 * through ToolsDispatchCallback code 3. makePicture needs both that file and a non-empty text.
 */
package com.dradadex.xk.activity.tools;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.FileHelpers;
import com.dradadex.app.ToolTextWatcher;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityPictureTextBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

/** Text picture: the picked image redrawn as a grid of the typed text's characters (MosaicThread). */
public class PictureTextActivity extends BaseActivity<ActivityPictureTextBinding> {
    private File source;
    // MosaicThread sends what == 1 with the PNG bytes, or null when the write failed.
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1 && msg.obj != null) {
            byte[] png = (byte[]) msg.obj;
            // decodeByteArray returns null for bytes it cannot decode, and setting a null bitmap
            // clears the view.
            binding.img.setImageBitmap(BitmapFactory.decodeByteArray(png, 0, png.length));
        }
        return true;
    });

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).titleBar(binding.toolbar).init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ActivityResultLauncher<String> picker = registerForActivityResult(new ActivityResultContracts.GetContent(), new ToolsDispatchCallback(3, this));
        binding.button1.setOnClickListener(v -> picker.launch("image/*"));
        binding.button2.setOnClickListener(this::makePicture);
        binding.textInputEditText.addTextChangedListener(new ToolTextWatcher(this, 9));
    }

    private void makePicture(View view) {
        String text = String.valueOf(binding.textInputEditText.getText());
        if (source == null || text.isEmpty()) {
            // an empty text marks the field, as on the watermark screen; ToolTextWatcher 9 clears it
            binding.textInputLayout.setErrorEnabled(text.isEmpty());
            return;
        }
        MosaicThread thread = new MosaicThread();
        thread.handler = handler;
        thread.sourceFile = source;
        // Every run writes the same cache file, so each new picture replaces the previous one.
        thread.outputFile = new File(getCacheDir(), "text.png");
        thread.text = text;
        thread.blockSize = 20;
        thread.color = 0xFFFFFFFF;
        thread.start();
    }

    public static void onImagePicked(PictureTextActivity a, Uri uri) {
        if (uri != null) {
            a.source = new File(FileHelpers.getPathFromUri(a.context, uri));
            a.binding.img.setImageBitmap(BitmapFactory.decodeFile(a.source.getAbsolutePath()));
        }
    }
}
