/*
 * Shows each map as a row holding only an image, loaded by Glide at original size and
 * center-cropped. The load address is built by joining a map value with a suffix, and both the key
 * and the suffix are produced by this class's stringDecrypt on every bind.
 */
package com.dradadex.xk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemWallOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class WallOneAdapter extends BaseAdapter<HashMap<String, Object>> {

    public WallOneAdapter(ArrayList<HashMap<String, Object>> _dataList) {
        super(_dataList);
    }

    @Override
    public int getItemViewType(int pos, HashMap<String, Object> item) {
        // Using the position as the view type gives every row a different type value, while
        // onCreateView still returns the same binding class for all of them.
        return pos;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemWallOneBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> dataList) {
        ItemWallOneBinding mView = (ItemWallOneBinding) binding;

        // String concatenation turns a missing entry into the text "null" before the suffix is
        // added; Integer.MIN_VALUE is Glide's original-size value, so no downscaling happens
        // before the crop.
        Glide.with(context).load(item.get(stringDecrypt("", 58)) + stringDecrypt("", 58)).centerCrop()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).into(mView.image);
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key
    public static String stringDecrypt(String input, int key) {
        try {
            // Two input characters map to one byte; a 9-character input yields 4 bytes.
            int length = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[length];
            
            for (int i = 0; i < length; i++) {
                int highNibble = "".indexOf(chars[i * 2]) << 4;
                int lowNibble = "".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) (highNibble | lowNibble);
            }
            
            // Key 58 (0x3a) gives the chain mask 0x3a ^ 0x60 = 0x5a.
            byte keyByte = (byte) (key ^ 0x60);
            bytes[0] = (byte) (bytes[0] ^ 0x10);
            
            for (int i = 1; i < length; i++) {
                // Because byte i - 1 is already decoded when it is read, the bytes must be
                // processed in order from index 1 up.
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ keyByte);
            }
            
            return new String(bytes, "");
        } catch (Exception e) {
            // Errors such as an unknown charset name are printed, and the method returns the
            // fallback below.
            e.printStackTrace();
        }
        return "";
    }
}
