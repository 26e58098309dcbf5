/*
 * Binds each map to an image cell, loading the value stored under a key from stringDecrypt through
 * Glide with the adapter's context. There is one view type, 0, so ItemWallpaperTwoBinding serves
 * every row.
 */
package com.dradadex.xk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemWallpaperTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class AvatarAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * Decodes with constants 0x3C and 0x24; seed 98 (0x62) gives key 0x62 ^ 0x24 = 0x46. Each
     * character pair becomes a byte, and every byte after the first is XORed with the previous
     * output and the key. Any exception yields an empty string.
     */
    public static String stringDecrypt(String input, int seed) {
                    try {
                        int half = input.length() / 2;
                        byte[] bytes = new byte[half];
                        char[] chars = input.toCharArray();
                        for (int i = 0; i < half; i++) {
                            bytes[i] = (byte) ((("".indexOf(chars[2*i]) << 4) | "".indexOf(chars[2*i+1])));
                        }
                        byte key = (byte) (seed ^ 0x24);
                        byte p = (byte) (bytes[0] ^ 0x3C);
                        bytes[0] = p;
                        for (int i = 1; i < half; i++) {
                            p = (byte) (p ^ bytes[i] ^ key);
                            bytes[i] = p;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }

    public AvatarAdapter(ArrayList<HashMap<String, Object>> _arr) {
        super(_arr);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemWallpaperTwoBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType,ArrayList<HashMap<String, Object>> list) {
        ItemWallpaperTwoBinding b = (ItemWallpaperTwoBinding) binding;
        // IMMEDIATE priority asks Glide to run this request ahead of lower-priority loads, and
        // centerCrop fills the view by cropping. A missing key makes the loaded string "null".
        Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 98)))).centerCrop().priority(Priority.IMMEDIATE).into(b.image);
    }
}
