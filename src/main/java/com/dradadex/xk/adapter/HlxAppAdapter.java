/*
 * Binds rows that show an image, a name and a content line built from several map values; Glide
 * loads the image, and stringDecrypt supplies the keys and fixed text pieces. Each row gets a view
 * type equal to its position, while the binding class stays the same.
 */
package com.dradadex.xk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemImageVxatBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class HlxAppAdapter extends BaseAdapter<HashMap<String,Object>> {
    public HlxAppAdapter(ArrayList<HashMap<String,Object>> mDataList) {
        super(mDataList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String,Object> item) {
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageVxatBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding root, HashMap<String,Object> item, int position, int viewType, ArrayList<HashMap<String,Object>> mDataList) {
        ItemImageVxatBinding view = (ItemImageVxatBinding) root;
        // override with SIZE_ORIGINAL makes Glide decode at the image's own pixel size instead of
        // the view's size, and the centre crop is applied to that result.
        Glide.with(context)
                .load(String.valueOf(item.get(stringDecrypt("",38)))).centerCrop()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .priority(Priority.IMMEDIATE)
                .into(view.image);

        view.name.setText(String.valueOf(item.get(stringDecrypt("",38))));

        // Two map values are joined, each followed by a decoded literal; plain concatenation
        // writes "null" for an absent key rather than failing.
        view.content.setText(item.get(stringDecrypt("",38)) + stringDecrypt("",38) + item.get(stringDecrypt("",38)) + stringDecrypt("",38));

    }

    // Decodes a string stored as pairs of alphabet characters, undoing a chained XOR.
    public static String stringDecrypt(String encoded, int key) {
        try {int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {int value = ("".indexOf(chars[i*2]) << 4) | "".indexOf(chars[i*2+1]);
                bytes[i] = (byte) value;
            }
            // With key 38 the mask is 38 ^ 25 = 63, and each decoded byte feeds into the next, so
            // one wrong byte changes every byte after it.
            byte mask = (byte) (key ^ 25);
            byte last = (byte) (bytes[0] ^ 90);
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
