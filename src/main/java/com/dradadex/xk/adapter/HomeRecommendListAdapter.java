/*
 * Shows recommended apps as either a list or a grid: the isLinear flag picks the view type, the
 * type picks the binding class, and onBindView fills the matching layout from the map. setLinear
 * changes the flag and rebinds every row, so callers switch layouts through it rather than by
 * writing the field. Both layouts show a name, size, content and icon, with the status view
 * hidden.
 */
package com.dradadex.xk.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemAppListBinding;
import com.dradadex.xk.databinding.ItemAppListGridBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class HomeRecommendListAdapter extends BaseAdapter<HashMap<String,Object>> {
    public HomeRecommendListAdapter(ArrayList<HashMap<String,Object>> mDataList) {
        super(mDataList);
    }
    /**
     * View type values; onCreateView and onBindView compare only against TYPE_GRID, so any other
     * type falls through to the list layout.
     */
    private final int TYPE_LINE = 0;
    private final int TYPE_GRID = 1;
    /**
     * Starts true, so rows use the list layout until setLinear(false) is called; writing the field
     * directly skips the notify.
     */
    boolean isLinear = true;

    private <T extends ViewBinding> void bindCommon(T item, HashMap<String,Object> data) {

    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GRID) {
            return ItemAppListGridBinding.class;
        } else {
            return ItemAppListBinding.class;
        }
    }

    /**
     * notifyDataSetChanged is needed because the flag changes every row's view type at once;
     * without it, rows already shown keep their old layout.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setLinear(boolean linear) {
        isLinear = linear;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position, HashMap<String,Object> item) {
        // The type depends only on the flag, not on the position or the item.
        if (isLinear) {
            return TYPE_LINE;
        } else {
            return TYPE_GRID;
        }
    }


    @Override
    public void onBindView(ViewBinding root, HashMap<String,Object> item, int position, int viewType, ArrayList<HashMap<String,Object>> mDataList) {
        if (viewType == TYPE_GRID) {
            ItemAppListGridBinding grid = (ItemAppListGridBinding) root;
            grid.name.setText(String.valueOf(item.get(stringDecrypt("",68))));
            // The cast requires the value to be a CharSequence; any other type throws
            // ClassCastException, while a missing key passes null to setText.
            grid.size.setText((CharSequence) item.get(stringDecrypt("",68)));
            grid.content.setText(String.valueOf(item.get(stringDecrypt("",68))));
            grid.st.setVisibility(View.GONE);
            Glide.with(context).load(item.get(stringDecrypt("",68))).apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).override(200,200)).into(grid.imageview1);
            // Returning here keeps the list-only code below from running, since its cast to
            // ItemAppListBinding would fail on a grid binding.
            return;
        }
        ItemAppListBinding view = (ItemAppListBinding) root;
        view.name.setText(String.valueOf(item.get(stringDecrypt("",68))));
        // Only the list layout sets the name to 15sp bold and hides the free view and the button.
        view.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        view.name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        view.size.setText((CharSequence) item.get(stringDecrypt("",68)));
        view.content.setText(String.valueOf(item.get(stringDecrypt("",68))));
        view.st.setVisibility(View.GONE);
        view.free.setVisibility(View.GONE);
        view.materialbutton1.setVisibility(View.GONE);
        Glide.with(context).load(item.get(stringDecrypt("",68))).apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).override(200,200)).into(view.imageview1);

    }

    // Decodes a string stored as pairs of alphabet characters, undoing a chained XOR.
    public static String stringDecrypt(String encoded, int key) {
        try {int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {int value = ("".indexOf(chars[i*2]) << 4) | "".indexOf(chars[i*2+1]);
                bytes[i] = (byte) value;
            }
            // With key 68 the mask is 68 ^ 54 = 114.
            byte mask = (byte) (key ^ 54);
            byte last = (byte) (bytes[0] ^ 49);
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
