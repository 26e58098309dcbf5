/*
 * Binds favourites rows, each a HashMap of fields, into ItemLoveAppListBinding. Each row gets
 * three text fields, a hidden label set up with the primary colour, and an image loaded by Glide.
 * Field keys come from this class's own stringDecrypt, whose constants differ from the other
 * adapters' copies.
 */
package com.dradadex.xk.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemLoveAppListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class FavoritesAdapter extends BaseAdapter<HashMap<String, Object>> {

    public FavoritesAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);

    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemLoveAppListBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemLoveAppListBinding binding = (ItemLoveAppListBinding) viewBinding;


        // String.valueOf turns a missing key into the text "null" instead of failing.
        binding.name.setText(String.valueOf(item.get(stringDecrypt("", 12))));
        binding.size.setText(String.valueOf(item.get(stringDecrypt("", 12))));
        binding.content.setText(String.valueOf(item.get(stringDecrypt("", 12))));

        // The label is hidden, but it is still given text and colour, so it shows them if
        // something later makes it visible.
        binding.st.setVisibility(View.GONE);
        binding.st.setLabel(stringDecrypt("", 12));
        binding.st.setLabelColor(ContextCompat.getColor(context, R.color.color_primary));
        // The image is centre-cropped and sized to 200x200, without animation, and cached on disk
        // for all forms as well as in the memory cache.
        com.bumptech.glide.Glide.with(context).load(item.get(stringDecrypt("", 12)))
                .apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false).override(200, 200))
                .into(binding.imageview1);

    }

    /**
     * Uses the same pairwise-byte and chained-XOR steps as the copy in DownAdapter, with different
     * constants. Any exception is printed and gives an empty string.
     */
    public static String stringDecrypt(String str, int key) {
        try {
            int xorKey = 0;
            xorKey = key ^ 'R';
            byte[] buf = new byte[str.length() / 2];
            int j;
            for (int i = j = 0; j < buf.length; ++j) {
                buf[j] = (byte)("".indexOf(str.charAt(i++)) << 4 | "".indexOf(str.charAt(i++)));
            }
            byte last = (byte)(buf[0] ^ 'B');
            buf[0] = last;
            for (int i = 1; i < buf.length; ++i) {
                buf[i] = (byte)(buf[i] ^ last ^ xorKey);
                last = buf[i];
            }
            return new String(buf, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
