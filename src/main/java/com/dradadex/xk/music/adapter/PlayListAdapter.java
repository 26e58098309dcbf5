/*
 * Fills song list rows, one per map, with a name, a formatted play count and a cover image. It
 * uses the same row layout as the non-header rows of MusicPlayListAdapter. The keys read from each
 * map come from stringDecrypt.
 */
package com.dradadex.xk.music.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.PlayCountFormat;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMusicSonglistBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public PlayListAdapter(ArrayList<HashMap<String, Object>> data) {

        super(data);
    }

    /**
     * The returned type equals the position, but onCreateView ignores it, so every row gets the
     * same binding.
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {

        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {

        return ItemMusicSonglistBinding.class;
    }

    @Override
    public void onBindView(ViewBinding _viewBinding, HashMap<String, Object> _data, int _position, int _type, ArrayList<HashMap<String, Object>> data) {

        ItemMusicSonglistBinding binding = (ItemMusicSonglistBinding) _viewBinding;

        binding.name.setText(String.valueOf(_data.get(stringDecrypt("", 16))));
        // Going through double lets counts stored as JSON numbers such as 5.0E4 reach
        // formatPlayCount as 50000. Values beyond int range clamp to Integer.MAX_VALUE under
        // Java's narrowing rules, and a non-numeric or absent value throws.
        binding.listencnt.setText(PlayCountFormat.formatPlayCount((int) Double.parseDouble(String.valueOf(_data.get(stringDecrypt("", 16))))));
        Glide.with(context)
                .load(String.valueOf(_data.get(stringDecrypt("", 16))))
                .centerCrop()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE)
                .into(binding.image);

    }

    /**
     * Decodes like the other adapters' stringDecrypt, but mixes 0x3b into keyId and applies 0x32
     * to the first byte. For example, keyId 16 gives a chain key of 0x10^0x3B=0x2B.
     */
    public static String stringDecrypt(String key, int keyId) {
        try {

            int len = key.length() / 2;
            char[] chars = key.toCharArray();
            byte[] data = new byte[len];

            for (int i = 0; i < len; i++) {


                data[i] = (byte) (((("".indexOf(chars[i * 2])) << 4 | ("".indexOf(chars[(i * 2) + 1])))));

            }

            byte xorKey = (byte) (keyId ^ 0x3b);
            byte val = (byte) (data[0] ^ 0x32);
            data[0] = val;
            for (int i = 1; i < len; i++) {


                val = (byte) (val ^ data[i] ^ xorKey);
                data[i] = val;
            }

            return new String(data, "");
        } catch (Exception e) {

            e.printStackTrace();
            return "";
        }
    }

}
