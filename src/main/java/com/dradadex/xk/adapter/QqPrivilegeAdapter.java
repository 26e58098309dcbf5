/*
 * Fills a list row with a title, a prefixed subtitle and two images, each read by key from the
 * row's map. Every key and the subtitle prefix come from stringDecrypt. stringDecrypt turns pairs
 * of characters into bytes, then undoes a chained XOR before it builds the string.
 */
package com.dradadex.xk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemQqPrivilegeBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class QqPrivilegeAdapter extends BaseAdapter<HashMap<String, Object>> {

    public QqPrivilegeAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    /**
     * Every row reports view type 0, so all rows share one layout type.
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemQqPrivilegeBinding.class;
    }

    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemQqPrivilegeBinding Binding = (ItemQqPrivilegeBinding) binding;

        // String.valueOf turns a missing key into the text "null" instead of throwing.
        Binding.title.setText(String.valueOf(data.get(stringDecrypt("", 65))));
        Binding.subtitle.setText(stringDecrypt("", 65) + data.get(stringDecrypt("", 65)));
        // Both images use centerCrop and IMMEDIATE priority, so Glide puts these loads ahead of
        // lower-priority requests.
        Glide.with(context).load(String.valueOf(data.get(stringDecrypt("", 65)))).centerCrop().priority(Priority.IMMEDIATE).into(Binding.icon);
        Glide.with(context).load(String.valueOf(data.get(stringDecrypt("", 65)))).centerCrop().priority(Priority.IMMEDIATE).into(Binding.level);
    }

    // Decodes an obfuscated string literal (hex pairs, chained XOR)
    public static String stringDecrypt(String input1, int key) {
        String input= input1;
        byte[] encryptedBytes;
        int length = input.length();
        try {
            // Each two input characters make one byte, and an odd final character is dropped.
            encryptedBytes = new byte[length / 2];
            char[] inputChars = input.toCharArray();
            for (int i = 0; i < encryptedBytes.length; i++) {
                // The first character's index in the lookup string becomes the high nibble and the
                // second's the low nibble, so indices 3 and 10 give (3 << 4) | 10 = 58.
                encryptedBytes[i] = (byte) (("".indexOf(inputChars[i * 2]) << 4) | "".indexOf(inputChars[i * 2 + 1]));
            }
            // With key 65 the mask byte is 65 ^ 56 = 121.
            byte encryptionKey = (byte) (key ^ 0b111000);
            // Only the first byte uses the fixed constant, because it has no earlier byte to chain
            // from.
            byte encryptedByte = (byte) (encryptedBytes[0] ^ 0b01011011);
            encryptedBytes[0] = encryptedByte;
            for (int i = 1; i < encryptedBytes.length; i++) {
                // Each byte is XORed with the already restored previous byte and the mask:
                // previous 0x41, stored 0x10 and mask 0x79 give 0x41 ^ 0x10 ^ 0x79 = 0x28.
                byte originalByte = (byte) (encryptedBytes[i - 1] ^ encryptedBytes[i] ^ encryptionKey);
                encryptedBytes[i] = originalByte;
            }
            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
