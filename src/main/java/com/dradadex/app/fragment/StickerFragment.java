package com.dradadex.app.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dradadex.xk.adapter.StickerAdapter;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentWallBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The sticker tab of SearchActivity's wallpaper search. The code gives only its name and the
 * keyword: it shows the sticker grid, which nothing in the code fills.
 */
public class StickerFragment extends BaseFragment<FragmentWallBinding> {
    private final String keyword;
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    public StickerFragment() {
        this("");
    }

    public StickerFragment(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity activity) {
        binding.rv.setLayoutManager(new GridLayoutManager(activity, 3));
        binding.rv.setAdapter(new StickerAdapter(listmap));
    }

    @Override
    public void lazyLoad() {
    }
}
