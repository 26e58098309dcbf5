/*
 * Binds a media row with a name, a formatted file size and a preview. onBindView tests one field
 * for two substrings to pick the preview. One branch loads an image through Glide. The other hands
 * off to bindThumbnail, which grabs a video frame on a worker thread and posts the bitmap back
 * through the Activity. stringDecrypt supplies every key and literal.
 */
package com.dradadex.xk.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemShortVideoBinding;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

public class ShortVideoAdapter extends BaseAdapter<HashMap<String, Object>> {

    public ShortVideoAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    /**
     * Each row's view type equals its position, so no two rows share a type.
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemShortVideoBinding.class;
    }

    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemShortVideoBinding Binding = (ItemShortVideoBinding) binding;
        Binding.name.setText(String.valueOf(data.get(stringDecrypt("", 83))));
        // One substring is replaced before parsing, and a value that is still not numeric makes
        // parseDouble throw out of onBindView. The double is rounded to a long, so 2048.6 becomes
        // 2049 before formatting.
        Binding.size.setText(UiUtils.formatFileSize(Math.round(Double.parseDouble(String.valueOf(data.get(stringDecrypt("", 83))).replace(stringDecrypt("", 83), stringDecrypt("", 83))))));
        // Both checks test the same field, and if both match, the second block runs last, so its
        // text and visible play card win.
        if (String.valueOf(data.get(stringDecrypt("", 83))).contains(stringDecrypt("", 83))) {
            Binding.content.setText(stringDecrypt("", 83));
            Binding.playCard.setVisibility(View.INVISIBLE);
            // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the image is decoded at full size
            // before centerCrop.
            Glide.with(context).load(String.valueOf(data.get(stringDecrypt("", 83)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).into(Binding.image);
        }
        if (String.valueOf(data.get(stringDecrypt("", 83))).contains(stringDecrypt("", 83))) {
            Binding.content.setText(stringDecrypt("", 83));
            Binding.playCard.setVisibility(View.VISIBLE);
            Runnable runnable = () -> bindThumbnail(data, Binding);
            // A new cached thread pool is created on each such bind to run the frame grab off the
            // UI thread.
            Executors.newCachedThreadPool().execute(runnable);
        }
    }

    /**
     * Static entry to the private bindThumbnail, which runs on the caller's thread, so the frame
     * grab blocks whatever thread calls this.
     */
    public static void showThumbnail(ShortVideoAdapter adapter, HashMap data, ItemShortVideoBinding binding) {
        adapter.bindThumbnail(data, binding);
    }

    // Grabs a video frame off the UI thread, then shows it on the UI thread
    private void bindThumbnail(HashMap data, ItemShortVideoBinding Binding) {
        // The frame is read on the current thread. The cast below needs context to be an Activity,
        // and only setImageBitmap runs on the UI thread.
        Bitmap bitmap = UiUtils.getVideoFrame(String.valueOf(data.get(stringDecrypt("", 83))));
        ((Activity) context).runOnUiThread(() -> Binding.image.setImageBitmap(bitmap));
    }

    // Decodes an obfuscated string literal (hex pairs, chained XOR)
    public static String stringDecrypt(String input1, int key) {
        String input= input1;
        byte[] encryptedBytes;
        int length = input.length();
        try {
            encryptedBytes = new byte[length / 2];
            char[] inputChars = input.toCharArray();
            for (int i = 0; i < encryptedBytes.length; i++) {
                encryptedBytes[i] = (byte) (("".indexOf(inputChars[i * 2]) << 4) | "".indexOf(inputChars[i * 2 + 1]));
            }
            // With key 83 the mask byte is 83 ^ 121 = 42.
            byte encryptionKey = (byte) (key ^ 0b1111001);
            byte encryptedByte = (byte) (encryptedBytes[0] ^ 0b00111110);
            encryptedBytes[0] = encryptedByte;
            for (int i = 1; i < encryptedBytes.length; i++) {
                // Previous 0x20, stored 0x05 and mask 0x2A give 0x20 ^ 0x05 ^ 0x2A = 0x0F.
                byte originalByte = (byte) (encryptedBytes[i - 1] ^ encryptedBytes[i] ^ encryptionKey);
                encryptedBytes[i] = originalByte;
            }
            return new String(encryptedBytes, "");
        } catch (Exception e) {
            // Too-short input or any decoding failure prints the trace and yields an empty string.
            e.printStackTrace();
            return "";
        }
    }
}
