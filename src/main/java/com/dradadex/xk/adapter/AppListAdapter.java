/*
 * Binds app entries, each a map of values, in one of two layouts: a grid cell when isLinear is
 * false, and a list row with an action button when it is true. getItemViewType turns the flag into
 * TYPE_GRID or TYPE_LINE, and onCreateView picks the matching binding class. onBindView then fills
 * the views and loads the icon through Glide with the adapter's context. Every map key and
 * compared string comes from stringDecrypt with seed 108 at bind time.
 */
package com.dradadex.xk.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemAppListBinding;
import com.dradadex.xk.databinding.ItemAppListGridBinding;
import com.google.android.material.color.MaterialColors;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class AppListAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * Uses the same scheme as the other adapters' decoders, with constants 0x64 and 0x4A.
     * Character pairs become bytes by their positions in a lookup string, and each byte after the
     * first is XORed with the previous output and the key. Exceptions yield an empty string.
     */
    public static String stringDecrypt(String input, int seed) {
                        try {
                            int half = input.length() / 2;
                            byte[] bytes = new byte[half];
                            char[] chars = input.toCharArray();
                            for (int i = 0; i < half; i++) {
                                bytes[i] = (byte) ((("".indexOf(chars[2*i]) << 4) | "".indexOf(chars[2*i+1])));
                            }
                            // Seed 108 (0x6C) gives key 0x6C ^ 0x4A = 0x26, the key every call in
                            // this class uses.
                            byte key = (byte) (seed ^ 0x4A);
                            byte p = (byte) (bytes[0] ^ 0x64);
                            bytes[0] = p;
                            for (int i = 1; i < half; i++) {
                                p = (byte) (p ^ bytes[i] ^ key);
                                bytes[i] = p;
                            }
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return "";
                    }

    /**
     * These are the view-type codes returned by getItemViewType and matched in onCreateView and
     * onBindView; onCreateView treats anything but TYPE_GRID as the list layout.
     */
    private final int TYPE_LINE = 0;
    private final int TYPE_GRID = 1;
    /**
     * The one-argument constructor leaves this false, so items bind as grid cells.
     */
    boolean isLinear = false;
    public AppListAdapter(ArrayList<HashMap<String, Object>> _arr) {
        super(_arr);
    }

    public AppListAdapter(ArrayList<HashMap<String, Object>> _arr, boolean isLinear) {
        super(_arr);
        this.isLinear = isLinear;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GRID) return ItemAppListGridBinding.class;
        return ItemAppListBinding.class;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setLinear(boolean linear) {
        this.isLinear = linear;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        int itemType = TYPE_LINE;
        if (!isLinear) itemType = TYPE_GRID;
        return itemType;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        // This one strategy is shared by every RequestOptions below; AUTOMATIC lets Glide choose
        // what to keep on disk per source.
        DiskCacheStrategy colorIds = DiskCacheStrategy.AUTOMATIC;
        if (viewType == TYPE_GRID) {
            ItemAppListGridBinding b = (ItemAppListGridBinding) binding;
            // Content is cleared first because only one branch sets it, and a reused cell would
            // otherwise keep the previous item's text.
            b.content.setText("");
            // The shown name is the stored value with two decoded substrings stripped out.
            b.name.setText(String.valueOf(item.get(stringDecrypt("", 108))).replace(stringDecrypt("", 108), "").replace(stringDecrypt("", 108), ""));
            // The value is cast rather than passed through String.valueOf, so a value that is not
            // a CharSequence throws ClassCastException, and a missing one leaves the text empty.
            b.size.setText((CharSequence) item.get(stringDecrypt("", 108)));
            // Unless this value equals a decoded marker, it is shown as content. The icon then
            // loads as-is when another value contains a decoded substring; otherwise it loads from
            // a decoded prefix joined to the stored value, scaled to 200 by 200.
            if (!String.valueOf(item.get(stringDecrypt("", 108))).equals(stringDecrypt("", 108))) {
                b.content.setText(String.valueOf(item.get(stringDecrypt("", 108))));
            if (String.valueOf(item.get(stringDecrypt("", 108))).contains(stringDecrypt("", 108))) {
                Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 108)))).centerCrop().into(b.imageview1);
            } else {
                Glide.with(context).load(stringDecrypt("", 108).concat(String.valueOf(item.get(stringDecrypt("", 108))))).apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(colorIds).skipMemoryCache(false).override(200, 200)).into(b.imageview1);
            }
            } else {
                // In the marker case the icon starts from prefix plus value, which the next check
                // may reload from another source.
                Glide.with(context).load(stringDecrypt("", 108).concat(String.valueOf(item.get(stringDecrypt("", 108))))).apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(colorIds).skipMemoryCache(false).override(200, 200)).into(b.imageview1);
            }
            // When the value equals the marker and the other value lacks the substring, the icon
            // is reloaded directly and a red label is shown. The early return keeps the last block
            // from overriding that label.
            if (String.valueOf(item.get(stringDecrypt("", 108))).equals(stringDecrypt("", 108))) {
                if (!String.valueOf(item.get(stringDecrypt("", 108))).contains(stringDecrypt("", 108))) {
                Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 108)))).apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(colorIds).skipMemoryCache(false).override(200, 200)).into(b.imageview1);
                b.st.setVisibility(View.VISIBLE);
                b.st.setLabelText(stringDecrypt("", 108));
                b.st.setLabelColor(ContextCompat.getColor(context, R.color.red));
                return;
                }
            }
        
            // Otherwise the label shows in the primary color if either value contains its decoded
            // substring. In every other case it is hidden, so a recycled cell drops an old label.
            if (String.valueOf(item.get(stringDecrypt("", 108))).contains(stringDecrypt("", 108)) || String.valueOf(item.get(stringDecrypt("", 108))).contains(stringDecrypt("", 108))
            ) {
                b.st.setVisibility(View.VISIBLE);
                b.st.setLabelText(stringDecrypt("", 108));
                b.st.setLabelColor(ContextCompat.getColor(context, R.color.color_primary));
            } else {
            b.st.setVisibility(View.GONE);
            }
        
        } else if (viewType == TYPE_LINE) {
            ItemAppListBinding b = (ItemAppListBinding) binding;
            // a recycled row: back to the layout's state before this item's branches change it
            b.free.setVisibility(View.VISIBLE);
            b.materialbutton1.setText(R.string.app_get);
            // This uses the theme's colorPrimary, falling back to the color_primary resource when
            // the attribute is not set.
            b.materialbutton1.setBackgroundColor(MaterialColors.getColor(context, R.attr.colorPrimary, ContextCompat.getColor(context, R.color.color_primary)));
            b.content.setText("");
            b.name.setText(String.valueOf(item.get(stringDecrypt("", 108))).replace(stringDecrypt("", 108), "").replace(stringDecrypt("", 108), ""));
            b.size.setText((CharSequence) item.get(stringDecrypt("", 108)));
            if (!String.valueOf(item.get(stringDecrypt("", 108))).equals(stringDecrypt("", 108))) {
                b.content.setText(String.valueOf(item.get(stringDecrypt("", 108))));
            // This is the same branching as the grid cell; here the direct-load case also hides
            // the free marker and retitles the button.
            if (String.valueOf(item.get(stringDecrypt("", 108))).contains(stringDecrypt("", 108))) {
                Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 108)))).centerCrop().into(b.imageview1);
                b.free.setVisibility(View.GONE);
                b.materialbutton1.setText(stringDecrypt("", 108));
            } else {
                Glide.with(context).load(stringDecrypt("", 108).concat(String.valueOf(item.get(stringDecrypt("", 108))))).apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(colorIds).skipMemoryCache(false).override(200, 200)).into(b.imageview1);
            }
            } else {
                Glide.with(context).load(stringDecrypt("", 108).concat(String.valueOf(item.get(stringDecrypt("", 108))))).apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(colorIds).skipMemoryCache(false).override(200, 200)).into(b.imageview1);
            }
            // In the red case the button also turns red and is retitled; the reset block at the
            // top restores both before the next item binds to this row.
            if (String.valueOf(item.get(stringDecrypt("", 108))).equals(stringDecrypt("", 108))) {
                if (!String.valueOf(item.get(stringDecrypt("", 108))).contains(stringDecrypt("", 108))) {
                Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 108)))).apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(colorIds).skipMemoryCache(false).override(200, 200)).into(b.imageview1);
                b.free.setVisibility(View.GONE);
                b.materialbutton1.setText(stringDecrypt("", 108));
                b.materialbutton1.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                b.st.setVisibility(View.VISIBLE);
                b.st.setLabelText(stringDecrypt("", 108));
                b.st.setLabelColor(ContextCompat.getColor(context, R.color.red));
                return;
                }
            }
        
            // This is the same label rule as the grid branch.
            if (String.valueOf(item.get(stringDecrypt("", 108))).contains(stringDecrypt("", 108)) || String.valueOf(item.get(stringDecrypt("", 108))).contains(stringDecrypt("", 108))
            ) {
                b.st.setVisibility(View.VISIBLE);
                b.st.setLabelText(stringDecrypt("", 108));
                b.st.setLabelColor(ContextCompat.getColor(context, R.color.color_primary));
            } else {
            b.st.setVisibility(View.GONE);
            }
        }
    }

    private <T extends ViewBinding> void bindCommon(T binding, HashMap<String, Object> item) {
      
    }
}
