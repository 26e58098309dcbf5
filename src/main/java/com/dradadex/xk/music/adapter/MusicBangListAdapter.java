/*
 * RecyclerView adapter for ranking rows stored as string-to-object maps, with one view type built
 * on ItemMusicBangListBinding. onBindView fills the name and content from keys given by
 * stringDecrypt, shows a one-based rank number and applies theme text colors. It also attaches the
 * more button when a listener is set. A selected position is kept, and setSelection redraws the
 * old and new rows. A more-button click reaches the hosting MusicListFragment through the listener
 * and starts a loading request for that row.
 */
package com.dradadex.xk.music.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.color.MaterialColors;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMusicBangListBinding;
import com.dradadex.xk.music.activity.MusicActivity;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.music.fragment.BangListCallback;
import com.dradadex.music.fragment.BangPlayClickListener;
import com.dradadex.music.fragment.MusicListFragment;
import com.dradadex.rjk.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicBangListAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * Starts at -1, meaning no row is selected.
     */
    private int selected = -1;

    private BangMoreClickListener onMoreClickListener;

    public MusicBangListAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int selection) {
        // Nothing is redrawn when the same position is selected again. Otherwise the previous row
        // and the new row are both notified, so both rebind.
        if (selected != selection) {
            notifyItemChanged(selected);
            selected = selection;
            notifyItemChanged(selected);
        }
    }

    public int getSelection() {
        return selected;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicBangListBinding.class;
    }

    /**
     * 解密方法
     */
    public static String stringDecrypt(String strKey, int key) {
        // Two text characters become one byte. The first byte is XORed with a fixed value, and
        // each later byte is XORed with the decoded byte before it and with (key ^ 122). Any
        // exception is printed and gives an empty string.
        try {
            int size = strKey.length() / 2;
            char[] charArrays = strKey.toCharArray();
            byte[] bytes = new byte[size];
            for (int i = 0; i < size; i++) {
                bytes[i] = (byte) (("" .indexOf(charArrays[i * 2]) << 4) | "".indexOf(charArrays[i * 2 + 1]));
            }
            bytes[0] = (byte) (bytes[0] ^ 37);
            for (int i = 1; i < size; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ (byte) (key ^ 122));
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(@NonNull ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemMusicBangListBinding binding = (ItemMusicBangListBinding) viewBinding;

        // Both branches set the texts from map values. A missing value shows as "null", because
        // String.valueOf turns null into that word.
        if (item.containsKey(stringDecrypt("", 74))) {
            binding.name.setText(String.valueOf(item.get(stringDecrypt("", 74))));
            binding.content.setText(String.valueOf(item.get(stringDecrypt("", 74))));
        } else {

            binding.name.setText(String.valueOf(item.get(stringDecrypt("", 74))));
            binding.content.setText(String.valueOf(item.get(stringDecrypt("", 74))));

        }

        // The rank is one-based, so position 0 shows "1" and position 9 shows "10".
        binding.text.setText(String.valueOf(position + 1));

        // Uses the theme's colorOnBackground, falling back to the resource color if the attribute
        // does not resolve.
        binding.name.setTextColor(MaterialColors.getColor(context, R.attr.colorOnBackground, ContextCompat.getColor(context, R.color.md_theme_onBackground)));
        binding.content.setTextColor(MaterialColors.getColor(context, R.attr.colorOnBackground, ContextCompat.getColor(context, R.color.md_theme_onBackground)));

        // The handler is attached only if a listener is present at bind time. Rows bound earlier
        // get it only after they rebind.
        if (onMoreClickListener != null) {
            binding.more.setOnClickListener(view -> onMoreClick(item, position, view));
        }
    }

    public void setOnMoreClickListener(BangMoreClickListener listener) {
        onMoreClickListener = listener;
    }

    private void onMoreClick(HashMap item, int position, View view) {
        // The listener must be a BangPlayClickListener, otherwise this cast throws
        // ClassCastException. Its host fragment supplies the context and the activity.
        MusicListFragment fragment = ((BangPlayClickListener) onMoreClickListener).host.fragment;
        // Starts a loading request using the row's value under the decoded key, with the
        // MusicActivity's root view as the place to show it.
        UiUtils.showLoadingRequest(fragment.context, String.valueOf(item.get(BangListCallback.decode(""))), (((MusicActivity) fragment.requireActivity()).getBinding().getRoot()));
    }
}
