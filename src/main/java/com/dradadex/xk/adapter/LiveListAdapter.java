/*
 * Binds each map into a row with a text label and an image, both taken from map values. Glide
 * loads the image center-cropped at IMMEDIATE priority using the context inherited from
 * BaseAdapter.
 */
package com.dradadex.xk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemLiveListBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveListAdapter extends BaseAdapter<HashMap<String, Object> > {

    public LiveListAdapter(ArrayList<HashMap<String, Object> > data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> bean) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int itemViewType) {
        return ItemLiveListBinding.class;
    }

    @Override
    public void onBindView(
            ViewBinding binding,
            HashMap<String, Object> bean,
            int position,
            int itemViewType,
            ArrayList<HashMap<String, Object>> data) {
        ItemLiveListBinding itemBinding = (ItemLiveListBinding) binding;
        // Both lookups pass key 0, so the chain mask inside stringDecrypt reduces to the constant
        // 108.
        itemBinding.text.setText(String.valueOf((bean.get(stringDecrypt("", 0)))));
        Glide.with(context)
                .load(String.valueOf((bean.get(stringDecrypt("", 0)))))
                .centerCrop()
                .priority(Priority.IMMEDIATE)
                .into(itemBinding.image);
    }
    /**
     * Turns character pairs into bytes via positions in find, e.g. 10 and 11 give 171. It then
     * XORs byte 0 with 16, and byte i with decoded byte i - 1 and key ^ 108.
     */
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
            res[0] ^= 16;
            for (int i = 1; i < len; i++) {
                res[i] ^= res[i - 1] ^ key ^ 108;
            }

            // replace names the charset used to build the String, and an unknown name ends in the
            // catch.
            return new String(res, replace);

        } catch (Exception e) {
            // Any exception is printed and the method falls through to return the empty string.
            e.printStackTrace();
        }
        return "";
    }
}
