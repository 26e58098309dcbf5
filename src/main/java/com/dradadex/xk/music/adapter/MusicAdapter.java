/*
 * RecyclerView adapter for music rows, each held as a string-to-object map, with one view type
 * built on ItemMusicKwBinding. onBindView chooses the title, subtitle and image source according
 * to which decoded keys the item holds, then applies theme colors and wires the more button.
 * stringDecrypt gives every map key and URL fragment that the binding uses. A selected position is
 * kept, and setSelection asks for both the old row and the new row to be redrawn. The more button
 * passes the row's map to a MusicMoreListener, which must be set before rows are bound.
 */
package com.dradadex.xk.music.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.color.MaterialColors;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMusicKwBinding;
import com.dradadex.rjk.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * Starts at -1, meaning no row is selected.
     */
    private int selected = -1;

    private MusicMoreListener onMoreClickListener;

    public MusicAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    // Decodes the hex text and undoes the chained XOR keyed by i.
    public static String stringDecrypt(String str, int i) {
        // Two text characters become one byte. The first byte is XORed with a fixed value, and
        // each later byte is XORed with the decoded byte before it and with (i ^ 65), so the
        // parameter changes every byte after the first. Any exception is printed and gives an
        // empty string.
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                bArr[i2] = (byte) (("" .indexOf(charArray[i2 * 2]) << 4) | "".indexOf(charArray[(i2 * 2) + 1]));
            }
            bArr[0] = (byte) (bArr[0] ^ 35);
            for (int i3 = 1; i3 < length; i3++) {
                bArr[i3] = (byte) ((bArr[i3 - 1] ^ bArr[i3]) ^ ((byte) (i ^ 65)));
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int selection) {

        // Nothing is redrawn when the same position is selected again. Otherwise both the previous
        // and the new positions are notified, so both rows rebind.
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
        return ItemMusicKwBinding.class;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(@NonNull ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemMusicKwBinding binding = (ItemMusicKwBinding) viewBinding;

        // The first branch handles items that carry the decoded key. The texts come straight from
        // map values. A missing value shows as the text "null", because String.valueOf turns null
        // into that word.
        if (item.containsKey(stringDecrypt("", 7))) {
            binding.name.setText(String.valueOf(item.get(stringDecrypt("", 7))));
            binding.content.setText(String.valueOf(item.get(stringDecrypt("", 7))));

            // SIZE_ORIGINAL loads the image at full resolution, and IMMEDIATE puts the request
            // ahead of other Glide loads.
            Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 7)))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).into(binding.image);

            // The icon card is shown only when the item holds this key; otherwise it is hidden
            // with GONE and takes no space.
            if (item.containsKey(stringDecrypt("", 7))){
            binding.iconCard.setVisibility(View.VISIBLE);
                Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 7)))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).into(binding.image);

            }else {

                binding.iconCard.setVisibility(View.GONE);
            }



        } else {

            binding.name.setText(String.valueOf(item.get(stringDecrypt("", 7))));
            binding.content.setText(String.valueOf(item.get(stringDecrypt("", 7))));
           // The empty check is true only when the stored value is an empty string, because a
           // missing value becomes "null", which is not empty.
           if (!item.containsKey(stringDecrypt("", 7)) && TextUtils.isEmpty(String.valueOf(item.get(stringDecrypt("", 7))))) {
                if (!item.containsKey(stringDecrypt("", 7)) && TextUtils.isEmpty(String.valueOf(item.get(stringDecrypt("", 7))))) {
                    // When there is no usable image value, the app's launcher icon is shown
                    // instead.
                    Glide.with(context).load(R.mipmap.ic_launcher).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).into(binding.image);
                } else if (String.valueOf(item.get(stringDecrypt("", 7))).contains(stringDecrypt("", 7))) {
                    Glide.with(context).load(stringDecrypt("", 7) + String.valueOf(item.get(stringDecrypt("", 7))).replace(stringDecrypt("", 7), stringDecrypt("", 7))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).into(binding.image);
                } else {
                    Glide.with(context).load(stringDecrypt("", 7) + item.get(stringDecrypt("", 7))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).into(binding.image);
                }
           } else if (String.valueOf(item.get(stringDecrypt("", 7))).contains(stringDecrypt("", 7))) {
               Glide.with(context).load(stringDecrypt("", 7) + String.valueOf(item.get(stringDecrypt("", 7))).replace(stringDecrypt("", 7), stringDecrypt("", 7))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).into(binding.image);
           } else {
               Glide.with(context).load(stringDecrypt("", 7) + item.get(stringDecrypt("", 7))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).into(binding.image);
           }
        }


        // Uses the theme's colorOnBackground. The resource color is used only if that attribute
        // does not resolve in this context.
        binding.name.setTextColor(MaterialColors.getColor(context, R.attr.colorOnBackground, ContextCompat.getColor(context, R.color.md_theme_onBackground)));
        binding.content.setTextColor(MaterialColors.getColor(context, R.attr.colorOnBackground, ContextCompat.getColor(context, R.color.md_theme_onBackground)));


        // The click handler is attached only if a listener exists when the row is bound, so
        // setOnMoreClickListener must be called before binding.
        if (onMoreClickListener != null) {
            binding.more.setOnClickListener(view -> handleMoreClick(item, position, view));
        }
    }

    public void setOnMoreClickListener(MusicMoreListener listener) {
        onMoreClickListener = listener;
    }

    /**
     * Forwards only the row's map to the listener, which is read from the field at click time.
     */
    private void handleMoreClick(HashMap item, int position, View view) {
        onMoreClickListener.onResult(item);
    }
}
