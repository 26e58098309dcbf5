/*
 * Shows each wallpaper item as one image that Glide loads and crops to fill the view. BaseAdapter
 * handles inflation, the data list and clicks.
 */
package com.dradadex.xk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.dradadex.xk.activity.tools.WallpaperTwoCallback;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemWallpaperTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

/** The wallpapers of WallpaperTwoActivity, WallpaperSearchActivity and VideoWallpaperTwoActivity: each item's picture. */
public class WallpaperTwoAdapter extends BaseAdapter<HashMap<String, Object>> {

    public WallpaperTwoAdapter(ArrayList<HashMap<String, Object>> dataList) {
        super(dataList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Every item uses the same view type, 0.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // BaseAdapter inflates this class reflectively through its static inflate method.
        return ItemWallpaperTwoBinding.class;
    }

    /**
     * context is set by BaseAdapter.onCreateViewHolder, so it is available here. String.valueOf
     * turns a missing value into the text null rather than a null model.
     */
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> dataList) {
        // The picture's URL is the item's value that the wallpaper download (ToolsDispatchCallback 18) also loads.
        Glide.with(context).load(String.valueOf(item.get(WallpaperTwoCallback.decode("132d23")))).centerCrop().into(((ItemWallpaperTwoBinding) binding).image);
    }
}
