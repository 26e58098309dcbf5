/*
 * Lists rows with a name and a content text, and highlights at most one selected row with theme
 * colors. setSelection stores a position and rebinds every row. onBindView first paints the
 * default colors, then repaints the row whose position matches. stringDecrypt supplies the map
 * keys.
 */
package com.dradadex.xk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemSwitchListBinding;
import com.google.android.material.color.MaterialColors;

import java.util.ArrayList;
import java.util.HashMap;

public class SwitchListAdapter extends BaseAdapter<HashMap<String, Object>> {

    // no row is marked until setSelection; the download and browser screens never call it
    private int selected = -1;

    public SwitchListAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        // The view type equals the position, so each row has its own type.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemSwitchListBinding.class;
    }

    /**
     * notifyDataSetChanged rebinds every row, which clears the old highlight and paints the new
     * one. A position outside the list highlights nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int position) {
        this.selected = position;
        notifyDataSetChanged();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemSwitchListBinding Binding = (ItemSwitchListBinding) binding;

        Binding.name.setText(String.valueOf(data.get(stringDecrypt("", 25))));

        Binding.content.setText(String.valueOf(data.get(stringDecrypt("", 25))));

        // Default colors are applied on every bind before the check, so a row that loses the
        // selection returns to the secondary background and onBackground text.
        Binding.getRoot().setCardBackgroundColor(MaterialColors.getColor(context, R.attr.colorSecondary, R.color.color_secondary));
        Binding.name.setTextColor(MaterialColors.getColor(context, R.attr.colorOnBackground, R.color.color_onBackground));
        Binding.content.setTextColor(MaterialColors.getColor(context, R.attr.colorOnBackground, R.color.color_onBackground));
        // Only one position can equal selected, so at most one row gets the primary background
        // with onPrimary text, and -1 matches none.
        if (selected == position) {
            // MaterialColors.getColor returns the theme's colorPrimary, or the resolved color
            // resource when the theme does not define it.
            Binding.getRoot().setCardBackgroundColor(MaterialColors.getColor(context, R.attr.colorPrimary, ContextCompat.getColor(context, R.color.color_primary)));
            Binding.name.setTextColor(MaterialColors.getColor(context, R.attr.colorOnPrimary, ContextCompat.getColor(context, R.color.md_theme_onPrimary)));
            Binding.content.setTextColor(MaterialColors.getColor(context, R.attr.colorOnPrimary, ContextCompat.getColor(context, R.color.md_theme_onPrimary)));
        }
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
            // With key 25 the mask byte is 25 ^ 14 = 23.
            byte encryptionKey = (byte) (key ^ 0b1110);
            byte encryptedByte = (byte) (encryptedBytes[0] ^ 0b01010110);
            encryptedBytes[0] = encryptedByte;
            for (int i = 1; i < encryptedBytes.length; i++) {
                // Previous 0x61, stored 0x02 and mask 0x17 give 0x61 ^ 0x02 ^ 0x17 = 0x74.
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
