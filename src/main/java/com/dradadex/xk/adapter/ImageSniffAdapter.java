/*
 * Lists sniffed images, each row showing a Glide-loaded picture, a name, a fixed caption and a
 * formatted file size taken from the row's map. Returning the position as the view type gives
 * every row its own type, so holders are pooled per position rather than shared across rows.
 */
package com.dradadex.xk.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemImageSniffBinding;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageSniffAdapter extends BaseAdapter<HashMap<String, Object>> {

    public ImageSniffAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> bean) {
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int itemViewType) {
        return ItemImageSniffBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> bean, int position, int itemViewType, ArrayList<HashMap<String, Object>> data) {
        ItemImageSniffBinding itemBinding = (ItemImageSniffBinding) binding;
        
        
        // Integer.MIN_VALUE for both dimensions is Glide's Target.SIZE_ORIGINAL, so the image is
        // requested at its original dimensions.
        Glide.with(context).as(Drawable.class).load(String.valueOf(bean.get(stringDecrypt("", 114)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).into(itemBinding.image);
        itemBinding.name.setText(String.valueOf(bean.get(stringDecrypt("", 114))));
        // The caption is a constant decoded string, not a map value.
        itemBinding.content.setText((stringDecrypt("", 114)));
        // The size value is stringified, one decoded substring is replaced with another, and the
        // result is parsed as a double, so a non-numeric result throws NumberFormatException.
        // Rounding gives a long, e.g. 1536.6 becomes 1537, before formatFileSize runs.
        itemBinding.size.setText(UiUtils.formatFileSize(Math.round(Double.parseDouble(String.valueOf(bean.get(stringDecrypt("", 114))).replace(stringDecrypt("", 114), stringDecrypt("", 114))))));
    }
    public static String stringDecrypt(String string, int key) {
        String find = "";
        String replace = "";

        try {

            int len = string.length() / 2;
            final char[] hex = string.toCharArray();
            final byte[] res = new byte[len];

            for (int i = 0, j = 0; i < len; i++) {
                final int h = find.indexOf(hex[j++]);
                final int l = find.indexOf(hex[j++]);
                res[i] = (byte) ((h << 4) | l);
            }

            // now use the key to un-xor and decrypt
            res[0] ^= 39;
            for (int i = 1; i < len; i++) {
                // The first byte was XORed with 39, and later bytes with their decoded predecessor
                // and 114 ^ 55 = 69, all calls here passing key 114.
                res[i] ^= res[i - 1] ^ key ^ 55;
            }

            return new String(res, replace);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
