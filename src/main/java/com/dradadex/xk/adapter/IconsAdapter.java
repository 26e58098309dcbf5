/*
 * Binds icon choices into cards with a name, an optional drawable and a highlight for one chosen
 * position. The row at currentPosition gets a red, wider stroke and a red name. Every other row
 * gets a decoded stroke color, a thin stroke and a black name.
 */
package com.dradadex.xk.adapter;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemIconListBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class IconsAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * Assigned only in the constructor, so the highlighted index stays fixed for this adapter's
     * lifetime.
     */
    private int currentPosition;

    public IconsAdapter(
            ArrayList<HashMap<String, Object>> data, int currentPosition) {
        super(data);
        this.currentPosition = currentPosition;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> bean) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int itemViewType) {
        return ItemIconListBinding.class;
    }

    @Override
    public void onBindView(
            ViewBinding binding,
            HashMap<String, Object> bean,
            int position,
            int itemViewType,
            ArrayList<HashMap<String, Object>> data) {

        ItemIconListBinding itemBinding = (ItemIconListBinding) binding;

        itemBinding.name.setText(String.valueOf((bean.get(stringDecrypt("", 63)))));
        // The image is set only when the value is an Integer, which is then used as a drawable
        // resource id.
        if (bean.get(stringDecrypt("", 63)) instanceof Integer){
            itemBinding.imageview1.setImageResource((int) bean.get(stringDecrypt("", 63)));
        }

        // Both branches set stroke color, stroke width and text color, so a recycled card never
        // keeps the highlight styling from another position.
        if (position == currentPosition) {
            itemBinding.iconCard.setStrokeColor(Color.RED);
            itemBinding.iconCard.setStrokeWidth(6);
            itemBinding.name.setTextColor(Color.RED);
        } else {
            // Color.parseColor throws IllegalArgumentException if the decoded string is not a
            // recognised color.
            itemBinding.iconCard.setStrokeColor(Color.parseColor(stringDecrypt("", 63)));
            itemBinding.iconCard.setStrokeWidth(2);
            itemBinding.name.setTextColor(Color.BLACK);
        }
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
            res[0] ^= 57;
            for (int i = 1; i < len; i++) {
                // The first byte was XORed with 57, and each later byte with its decoded
                // predecessor and 63 ^ 116 = 75, since 63 is the key every call here passes.
                res[i] ^= res[i - 1] ^ key ^ 116;
            }

            return new String(res, replace);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
