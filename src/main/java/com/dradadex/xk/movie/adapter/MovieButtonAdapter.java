/*
 * Binds the category button list: each row shows one value from its map as centered text on a
 * card. Only the row whose index equals selected gets the secondary-container color, and every
 * other row gets the background color. setSelection moves that highlight by refreshing only the
 * old row and the new row.
 */
package com.dradadex.xk.movie.adapter;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.color.MaterialColors;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMovieButtonFlBinding;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MovieButtonAdapter extends BaseAdapter<HashMap<String, Object>> {

    /**
     * -1 means no row is highlighted until setSelection is first called.
     */
    private int selected = -1;

    public MovieButtonAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int position) {
        // Selecting the same position does nothing; otherwise the old row is redrawn without the
        // highlight and the new row with it, so moving from 2 to 5 refreshes rows 2 and 5 only.
        if (selected != position) {
            notifyItemChanged(selected);
            selected = position;
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // All rows share one layout, so the view type is always 0.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMovieButtonFlBinding.class;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int getItemViewType, ArrayList<HashMap<String, Object>> data) {
        ItemMovieButtonFlBinding binding = (ItemMovieButtonFlBinding) viewBinding;
        binding.text.setText(String.valueOf(item.get(stringDecrypt("", 18))));
        binding.text.setGravity(Gravity.CENTER);
        UiUtils.setCornerRadii(context, binding.getRoot(), 0, 22, 0, 22);
        // Both branches set a color, so a recycled card never keeps a highlight from another row;
        // each color comes from a theme attribute, with a fixed color resource used when the
        // attribute is not found.
        if (selected == position) {
            binding.getRoot().setCardBackgroundColor(MaterialColors.getColor(context, R.attr.colorSecondaryContainer, ContextCompat.getColor(context, R.color.md_theme_secondaryContainer)));
        } else
            binding.getRoot().setCardBackgroundColor(MaterialColors.getColor(context, android.R.attr.colorBackground, ContextCompat.getColor(context, R.color.md_theme_background)));

    }

    // Decodes a hex string whose bytes are XOR-chained with the given key.
    public static String stringDecrypt(String str, int key) {
        try {
            // Same byte pairing and chaining as the other decoders in this package, using key ^
            // 0x42 and first-byte constant 28; on any exception it prints the stack trace and
            // returns an empty string.
            int len = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[len];
            for (int i = 0; i < len; i++) {
                int i2 = i * 2;
                bArr[i] = (byte) ("".indexOf(charArray[i2]) << 4 | "".indexOf(charArray[i2 + 1]));
            }
            byte b1 = (byte) (key ^ 0x42);
            byte b = (byte) (bArr[0] ^ 28);
            bArr[0] = b;
            for (int i = 1; i < len; i++) {
                b = (byte) (b ^ bArr[i] ^ b1);
                bArr[i] = b;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
