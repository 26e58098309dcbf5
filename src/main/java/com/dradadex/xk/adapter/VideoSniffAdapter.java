/*
 * Builds rows for a list of found media entries, showing a name, a fixed caption and a formatted
 * file size, and hands each row to a FourClickListener run on a background executor. Thumbnail
 * work is split: loadThumbnail grabs a video frame with UiUtils on whatever thread calls it, then
 * posts the bitmap back through runOnUiThread. setBitmap and its public wrapper showBitmap are the
 * entry points for putting a bitmap into a row's image view. Map keys and fixed strings all come
 * from stringDecrypt at bind time.
 */
package com.dradadex.xk.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dradadex.app.FourClickListener;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemVideoSniffBinding;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

public class VideoSniffAdapter extends BaseAdapter<HashMap<String, Object>> {

    public VideoSniffAdapter(ArrayList<HashMap<String, Object>> _dataList) {
        super(_dataList);
    }

    @Override
    public int getItemViewType(int pos, HashMap<String, Object> item) {
        // Returning the position gives each row its own view type value, though onCreateView
        // ignores it and always returns the same binding class.
        return pos;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemVideoSniffBinding.class;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> dataList) {
        ItemVideoSniffBinding mView = (ItemVideoSniffBinding) binding;

        // Each bind starts a new cached thread pool and runs a FourClickListener built from this
        // adapter, the row's map, its binding and the value 6.
        Executors.newCachedThreadPool().execute(new FourClickListener(this, item, mView,
            6));
        mView.name.setText(String.valueOf(item.get(stringDecrypt("", 67))));
        // The caption is a fixed decoded string, not a value from the row's map.
        mView.content.setText(stringDecrypt("", 67));
        // The stored value is turned into text, has one substring replaced, is parsed as a double
        // and rounded to a long before formatting; a missing entry becomes "null", and that or any
        // other non-numeric text throws NumberFormatException out of onBindView.
        mView.size.setText(UiUtils.formatFileSize(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 67)))
                .replace(stringDecrypt("", 67), stringDecrypt("", 67))))));
    }

    private static void setBitmap(ItemVideoSniffBinding mView, Bitmap bitmap) {
        mView.image.setImageBitmap(bitmap);
    }

    /**
     * Public static access to the private setBitmap, for code outside the class.
     */
    public static void showBitmap(ItemVideoSniffBinding mView, Bitmap bitmap) {
        VideoSniffAdapter.setBitmap(mView, bitmap);
    }

    // Runs off the UI thread: grabs a frame of the video and posts it back to the UI thread
    private void loadThumbnail(HashMap item, ItemVideoSniffBinding mView) {
        // The frame is fetched on the calling thread; the cast below requires the adapter's
        // context to be an Activity, or it throws ClassCastException.
        Bitmap bitmap = UiUtils.getVideoFrame(String.valueOf(item.get(stringDecrypt("", 67))));
        ((Activity) context).runOnUiThread(new androidx.constraintlayout.motion.widget.ufeddu628u640u642_2(26, mView, bitmap));
    }

    public static void loadThumbnailAsync(VideoSniffAdapter videoSniffAdapter, HashMap item,
                                          ItemVideoSniffBinding mView) {
        // Calls loadThumbnail directly, so the work runs on the thread that calls this method.
        videoSniffAdapter.loadThumbnail(item, mView);
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key
    public static String stringDecrypt(String input, int key) {
        try {
            int length = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[length];
            
            for (int i = 0; i < length; i++) {
                int highNibble = "".indexOf(chars[i * 2]) << 4;
                int lowNibble = "".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) (highNibble | lowNibble);
            }
            
            // Key 67 (0x43) gives the chain mask 0x43 ^ 0x06 = 0x45.
            byte keyByte = (byte) (key ^ 0x06);
            bytes[0] = (byte) (bytes[0] ^ 0x35);
            
            for (int i = 1; i < length; i++) {
                // The previous byte is read after it has been decoded, tying each output byte to
                // all bytes before it.
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ keyByte);
            }
            
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
