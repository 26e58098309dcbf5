/*
 * Binds image rows: for each map in the list, the base adapter asks for a view type and a binding
 * class, then calls onBindView, which loads the map's image value into the row through Glide.
 * stringDecrypt turns encoded literals into the map keys used for the lookup.
 */
package com.dradadex.xk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemImageBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class HcWallAdapter extends BaseAdapter<HashMap<String,Object>> {
    public HcWallAdapter(ArrayList<HashMap<String,Object>> mDataList) {
        super(mDataList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String,Object> item) {
        // The position itself is the view type, so every row reports a distinct type even though
        // onCreateView returns the same binding class for all of them.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageBinding.class;
    }

    @Override
    public void onBindView(ViewBinding root, HashMap<String,Object> item, int position, int viewType, ArrayList<HashMap<String,Object>> mDataList) {
        ItemImageBinding view = (ItemImageBinding) root;
        // The raw map value goes to Glide without String.valueOf, so Glide receives whatever
        // object the map holds; the request is centre-cropped and given immediate priority.
        Glide.with(context)
                .load(item.get(stringDecrypt("",70))).centerCrop()
                .priority(Priority.IMMEDIATE)
                .into(view.image);

    }

    // Decodes a string stored as pairs of alphabet characters, undoing a chained XOR.
    public static String stringDecrypt(String encoded, int key) {
        // Two characters make one byte, so an odd trailing character is dropped; input under two
        // characters leaves no byte, reading bytes[0] throws, and the catch turns that into an
        // empty string.
        try {int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {int value = ("".indexOf(chars[i*2]) << 4) | "".indexOf(chars[i*2+1]);
                bytes[i] = (byte) value;
            }
            // With key 70 the mask is 70 ^ 7 = 65; each later byte is XORed with the previously
            // decoded byte and this mask, so decoding must run left to right.
            byte mask = (byte) (key ^ 7);
            byte last = (byte) (bytes[0] ^ 99);
            bytes[0] = last;
            for (int i = 1; i < length; i++) {last = (byte) (bytes[i] ^ last ^ mask);
                bytes[i] = last;
            }
            return new String(bytes,"");
        } catch (Exception e) {e.printStackTrace();
            return "";
        }
    }
}
