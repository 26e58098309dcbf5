/*
 * Shows rows with a name, a bracketed list of singers and an image that Glide loads from a URL in
 * each string-keyed map. Every map key comes from stringDecrypt.
 */
package com.dradadex.xk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMusicTwoBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class MusicTwoAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MusicTwoAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> hashMap) {
        // Each position reports its own type value.
        return i;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int i) {
        return ItemMusicTwoBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int i, int i1, ArrayList<HashMap<String, Object>> arrayList) {
        ItemMusicTwoBinding binding = (ItemMusicTwoBinding) viewBinding;
        binding.name.setText(String.valueOf(item.get(stringDecrypt("", 71))));
        // The value is round-tripped through Gson JSON to get a typed list of strings, so the
        // entry must hold an array of strings such as ["A","B"].
        ArrayList<String> singer =  new Gson().fromJson(new Gson().toJson(item.get(stringDecrypt("", 71))), new TypeToken<ArrayList<String>>(){}.getType());
        // Arrays.toString renders that list as "[A, B]".
        binding.content.setText(Arrays.toString(singer.toArray(new String[0])));
        // Glide center-crops the image, keeps the source's full size and runs the load at its
        // highest priority.
        Glide.with(context)
                .load(String.valueOf(item.get(stringDecrypt("", 71))))
                .centerCrop()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .priority(Priority.IMMEDIATE)
                .into(binding.image);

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
            // The per-class constants here give key2 = 115 ^ 71 = 52.
            byte key2 = (byte) (115 ^ key);
            bytes[0] = (byte) (96 ^ bytes[0]);
            for (int i = 1; i < len; i++) {

                bytes[i] = (byte) (bytes[i-1] ^ bytes[i] ^ key2);

            }
            return new String(bytes,"");

        } catch (Exception e) {

            e.printStackTrace();
            return "";

        }

    }
}
