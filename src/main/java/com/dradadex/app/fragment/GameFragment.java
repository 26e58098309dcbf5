package com.dradadex.app.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.app.ActivityCallback;
import com.dradadex.app.GameActivity;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentMovieBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One GameActivity tab: the game grid of the page in its arguments. A refresh reads the page
 * anew (GameListLoadCallback), a pull up the next page (MovieLoadCallback), numbered in place of
 * the page mark as MovieFragment does.
 */
public class GameFragment extends BaseFragment<FragmentMovieBinding> {
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    private String url;
    private int page = 1;

    public static ArrayList getListmap(GameFragment fragment) {
        return fragment.listmap;
    }

    public static ArrayList getMorelistmap(GameFragment fragment) {
        return fragment.morelistmap;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMovieBinding binding, FragmentActivity activity) {
        // GameActivity puts the page under its one (hidden) key.
        url = getArguments() == null ? null : getArguments().getString(GameActivity.stringDecrypt("", 93));
        binding.srl.setOnRefreshListener(layout -> {
            page = 1;
            listmap.clear();
            ActivityCallback.request(url, null, null).enqueue(new GameListLoadCallback(this, binding));
        });
        binding.srl.setOnLoadMoreListener(layout -> {
            page++;
            ActivityCallback.request(url.replace(GameActivity.stringDecrypt("", 93), String.valueOf(page)), null, null).enqueue(new MovieLoadCallback(this, binding));
        });
    }

    @Override
    public void lazyLoad() {
        binding.srl.autoRefresh(0);
    }
}
