/*
 * Lists ranked entries in a row layout with a name, a content line and a 1-based number, reading
 * each text from a map key decoded by stringDecrypt. It also keeps one selected position, which
 * setSelection updates by refreshing the old and new rows. It stores a more-click listener that
 * the shown methods never call.
 */
package com.dradadex.xk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMusicBangListBinding;
import com.dradadex.rjk.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicKgAdapter extends BaseAdapter<HashMap<String, Object>> {
    private KgMoreClickListener onMoreClickListener;
    /**
     * -1 means no row is selected yet.
     */
    private int selected = -1;

    public MusicKgAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> hashMap) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int i) {
        return ItemMusicBangListBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int i, int i1, ArrayList<HashMap<String, Object>> arrayList) {
        ItemMusicBangListBinding binding = (ItemMusicBangListBinding) viewBinding;
        binding.name.setText(String.valueOf(item.get(stringDecrypt("", 35))));
        binding.content.setText(String.valueOf(item.get(stringDecrypt("", 35))));
        // Positions start at 0, so the first row shows "1".
        binding.text.setText(String.valueOf(i + 1));
        // Both colors are set on every bind, so a reused row view always ends up with them.
        binding.name.setTextColor(ContextCompat.getColor(context, R.color.color_onBackground));
        binding.content.setTextColor(ContextCompat.getColor(context, R.color.gray));

    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int i) {
        // Only a real change notifies. The old row is refreshed before selected moves, so it
        // redraws with the new value, and then the newly selected row is refreshed.
        if (selected != i) {
            notifyItemChanged(selected);
            selected = i;
            notifyItemChanged(selected);
        }
    }

    public int getSelection() {
        return selected;
    }

    public void setOnMoreClickListener(KgMoreClickListener callback) {
        onMoreClickListener = callback;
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
            // key2 and the first-byte mask differ between the adapters' decoders, so each decoder
            // only reverses strings built for its own constants.
            byte key2 = (byte) (4 ^ key);
            bytes[0] = (byte) (16 ^ bytes[0]);
            for (int i = 1; i < len; i++) {

                // The chain uses the previous byte after it has been decoded, so the order of the
                // loop matters.
                bytes[i] = (byte) (bytes[i-1] ^ bytes[i] ^ key2);

            }
            return new String(bytes,"");

        } catch (Exception e) {

            // On any exception the trace is printed and an empty string is returned, so every
            // lookup with it misses.
            e.printStackTrace();
            return "";

        }

    }
}
