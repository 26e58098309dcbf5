/*
 * Shows song and singer text for string-keyed maps in a single row layout, with both values read
 * under a key returned by stringDecrypt.
 */
package com.dradadex.xk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMusicOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicOneAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MusicOneAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> hashMap) {
        // Returns the position itself, so every row reports a distinct type even though all rows
        // use ItemMusicOneBinding.
        return i;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int i) {
        return ItemMusicOneBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int i, int i1, ArrayList<HashMap<String, Object>> arrayList) {
        ItemMusicOneBinding binding = (ItemMusicOneBinding) viewBinding;
        // A missing entry is shown as the text "null".
        binding.song.setText(String.valueOf(item.get(stringDecrypt("", 7))));
        binding.singer.setText(String.valueOf(item.get(stringDecrypt("", 7))));

    }

    public static String stringDecrypt(String str, int key) {

        try {

            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {

                int p = i*2;
                int pos = "".indexOf(chars[p]) << 4;
                bytes[i] = (byte) (pos | "".indexOf(chars[p+1]));

            }
            // key2 mixes the caller's key with this class's constant; 74 ^ 7 = 77.
            byte key2 = (byte) (74 ^ key);
            bytes[0] = (byte) (79 ^ bytes[0]);
            for (int i = 1; i < len; i++) {

                // Each byte depends on the decoded byte before it.
                bytes[i] = (byte) (bytes[i-1] ^ bytes[i] ^ key2);

            }
            return new String(bytes,"");

        } catch (Exception e) {

            e.printStackTrace();
            return "";

        }

    }
}
