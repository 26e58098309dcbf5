package com.dradadex.xk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemImageVxatBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Renders rows with an image loaded at original size plus a name and content line parsed from
 * HTML. All values come from the row's map using keys that stringDecrypt produces at bind time,
 * and text is rendered through HtmlCompat so markup in the data becomes styled text.
 */
public class VxatAppAdapter extends BaseAdapter<HashMap<String, Object>> {

    public VxatAppAdapter(ArrayList<HashMap<String, Object>> _dataList) {
        super(_dataList);
    }

    @Override
    public int getItemViewType(int pos, HashMap<String, Object> item) {
        // The position is returned as the view type, so each row carries a distinct type value
        // while still using one binding class.
        return pos;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageVxatBinding.class;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> dataList) {
        ItemImageVxatBinding mView = (ItemImageVxatBinding) binding;


        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the image is decoded at its full
        // size and then center-cropped to the view.
        Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 67)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).into(mView.image);
        // A missing entry becomes the string "null" before HTML parsing, so it shows as that word
        // rather than failing.
        mView.name.setText(HtmlCompat.fromHtml(String.valueOf(item.get(stringDecrypt("", 67))), 63));
        mView.content.setText(HtmlCompat.fromHtml(String.valueOf(item.get(stringDecrypt("", 67))), 63));
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key
    public static String stringDecrypt(String input, int key) {
        try {
            // Characters are consumed in pairs; an odd-length input silently loses its last one.
            int length = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[length];
            
            for (int i = 0; i < length; i++) {
                int highNibble = "".indexOf(chars[i * 2]) << 4;
                int lowNibble = "".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) (highNibble | lowNibble);
            }
            
            // Key 67 (0x43) gives the chain mask 0x43 ^ 0x3f = 0x7c in this class, unlike the
            // other adapters' routines with the same key.
            byte keyByte = (byte) (key ^ 0x3f);
            // The first byte uses a fixed constant since the chain below needs a predecessor.
            bytes[0] = (byte) (bytes[0] ^ 0x61);
            
            for (int i = 1; i < length; i++) {
                // Each byte depends on the decoded byte before it, so the loop order cannot
                // change.
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ keyByte);
            }
            
            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception is logged and swallowed, and the fallback string below is returned.
            e.printStackTrace();
        }
        return "";
    }
}
