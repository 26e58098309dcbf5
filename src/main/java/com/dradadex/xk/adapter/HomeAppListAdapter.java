/*
 * Binds app list rows: a name, a status label shown in the primary colour, and an icon. The icon
 * URL is a decoded prefix joined with a map value, loaded at 200 by 200 pixels with full disk
 * caching. All rows share view type 0 and one binding class.
 */
package com.dradadex.xk.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemHomeAppListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class HomeAppListAdapter extends BaseAdapter<HashMap<String,Object>> {
    public HomeAppListAdapter(ArrayList<HashMap<String,Object>> mDataList) {
        super(mDataList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String,Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemHomeAppListBinding.class;
    }

    @Override
    public void onBindView(ViewBinding root, HashMap<String,Object> item, int position, int viewType, ArrayList<HashMap<String,Object>> mDataList) {
        ItemHomeAppListBinding view = (ItemHomeAppListBinding) root;

        view.name.setText(String.valueOf(item.get(stringDecrypt("",109))));
        // Visibility, text and colour are set on each bind rather than once, so each row's label
        // state comes only from this method.
        view.st.setVisibility(View.VISIBLE);
        view.st.setText(stringDecrypt("",109));
        view.st.setTextColor(ContextCompat.getColor(context, R.color.color_primary));

        // Concatenation writes "null" after the prefix when the key is absent;
        // DiskCacheStrategy.ALL keeps both the source and the resized result on disk, and
        // dontAnimate skips the transition.
        Glide.with(context).load(stringDecrypt("",109) + item.get(stringDecrypt("",109))).apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).override(200,200)).into(view.imageview1);
    }

    // Decodes a string stored as pairs of alphabet characters, undoing a chained XOR.
    public static String stringDecrypt(String encoded, int key) {
        try {int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {int value = ("".indexOf(chars[i*2]) << 4) | "".indexOf(chars[i*2+1]);
                bytes[i] = (byte) value;
            }
            // With key 109 the mask is 109 ^ 64 = 45.
            byte mask = (byte) (key ^ 64);
            byte last = (byte) (bytes[0] ^ 41);
            bytes[0] = last;
            for (int i = 1; i < length; i++) {last = (byte) (bytes[i] ^ last ^ mask);
                bytes[i] = last;
            }
            return new String(bytes,"");
        } catch (Exception e) {e.printStackTrace();
            return "";
        }
    }
}
