/*
 * Binds a home tool card with a name, a content line, an icon taken straight from the map and a
 * diagonal two-color gradient background. The gradient is parsed from a single string field.
 * stringDecrypt supplies the keys and the split separator.
 */
package com.dradadex.xk.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemHomeOneToolBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class Tool2Adapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * super(data) is not called, so the base class's no-argument constructor runs first and the
     * list is then stored in the inherited data field.
     */
    public Tool2Adapter(ArrayList<HashMap<String, Object>> data) {
        this.data = data;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        // The view type equals the position, so each row has its own type.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemHomeOneToolBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemHomeOneToolBinding Binding = (ItemHomeOneToolBinding) binding;
        Binding.name.setText(String.valueOf(data.get(stringDecrypt("", 7))));
        Binding.content.setText(String.valueOf(data.get(stringDecrypt("", 7))));
        // The stored value must already be a Drawable, so any other type throws
        // ClassCastException, while null clears the icon.
        Binding.icon.setImageDrawable((Drawable) (data.get(stringDecrypt("", 7))));
        // The field is split on a separator and its first two parts are parsed as colors, so parts
        // "#FF8800" and "#0044CC" fade from the first at top-left to the second at bottom-right.
        // Fewer than two parts, or a bad color string, throws.
        Binding.musicBack.setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor(String.valueOf(data.get(stringDecrypt("", 7))).split(stringDecrypt("", 7))[0]), Color.parseColor(String.valueOf(data.get(stringDecrypt("", 7))).split(stringDecrypt("", 7))[1])}));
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
            // With key 7 the mask byte is 7 ^ 87 = 80.
            byte encryptionKey = (byte) (key ^ 0b1010111);
            byte encryptedByte = (byte) (encryptedBytes[0] ^ 0b01010001);
            encryptedBytes[0] = encryptedByte;
            for (int i = 1; i < encryptedBytes.length; i++) {
                // Previous 0x05, stored 0x22 and mask 0x50 give 0x05 ^ 0x22 ^ 0x50 = 0x77.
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
