/*
 * Shows each entry as a button whose label is one map value, looked up by a key from
 * stringDecrypt.
 */
package com.dradadex.xk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemButtonBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class ToolAdapter extends BaseAdapter<HashMap<String, Object>> {

    public ToolAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        // All rows report type 0, so they share one layout type.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemButtonBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemButtonBinding Binding = (ItemButtonBinding) binding;
        // String.valueOf shows "null" when the key is absent instead of throwing.
        Binding.text.setText(String.valueOf(data.get(stringDecrypt("", 52))));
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
            // With key 52 the mask byte is 52 ^ 109 = 89.
            byte encryptionKey = (byte) (key ^ 0b1101101);
            byte encryptedByte = (byte) (encryptedBytes[0] ^ 0b00010110);
            encryptedBytes[0] = encryptedByte;
            for (int i = 1; i < encryptedBytes.length; i++) {
                // Previous 0x41, stored 0x30 and mask 0x59 give 0x41 ^ 0x30 ^ 0x59 = 0x28.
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
