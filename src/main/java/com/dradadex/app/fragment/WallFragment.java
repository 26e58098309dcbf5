/*
 * Loads wallpaper results page by page for one keyword from one of two sources. A pull down resets
 * page to 1 and sends the first page to WallLoadCallback. A pull up advances page and sends the
 * next page to WallPageCallback. lazyLoad starts the first load by triggering the refresh gesture.
 * The callbacks reach the fragment's private lists through the static accessors.
 */
package com.dradadex.app.fragment;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.app.ActivityCallback;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentWallBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A wallpaper search tab of SearchActivity: the results for the keyword from the first or, with
 * second set, the second source, in a grid; pulling up adds the next page.
 */
public class WallFragment extends BaseFragment<FragmentWallBinding> {
    /** The sources' addresses, hidden in the build. */
    private static final String SOURCE = "", SECOND_SOURCE = "";
    private final String keyword;
    private final boolean second;
    /**
     * The refresh listener resets this to 1, and the load-more listener increments it before
     * building the address, so a failed load-more still leaves it advanced.
     */
    private int page = 1;
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> newItems = new ArrayList<>();

    /**
     * Defaults to an empty keyword and the first source.
     */
    public WallFragment() {
        this("", false);
    }

    public WallFragment(String keyword, boolean second) {
        this.keyword = keyword;
        this.second = second;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity activity) {
        binding.srl.setOnRefreshListener(layout -> {
            page = 1;
            ActivityCallback.request(pageUrl(), null, null).enqueue(new WallLoadCallback(this, binding));
        });
        binding.srl.setOnLoadMoreListener(layout -> {
            page++;
            ActivityCallback.request(pageUrl(), null, null).enqueue(new WallPageCallback(this, binding));
        });
    }

    private String pageUrl() {
        String source = second ? SECOND_SOURCE : SOURCE;
        // The chosen source is placed both before and after the page number, and the keyword is
        // URL-encoded at the end; e.g. page 2 and keyword "a b" give source + "2" + source +
        // "a%20b".
        return source + page + source + Uri.encode(keyword);
    }

    @Override
    public void lazyLoad() {
        // autoRefresh triggers the refresh listener set in onInitView, so the first page loads
        // through the same path as a pull down.
        binding.srl.autoRefresh(0);
    }

    public static HashMap<String, Object> getMap(WallFragment fragment) {
        return fragment.map;
    }

    public static void setMap(WallFragment fragment, HashMap<String, Object> map) {
        fragment.map = map;
    }

    public static ArrayList<HashMap<String, Object>> getListmap(WallFragment fragment) {
        return fragment.listmap;
    }

    public static void setListmap(WallFragment fragment, ArrayList<HashMap<String, Object>> listmap) {
        fragment.listmap = listmap;
    }

    /** The adapter's list, which each further page joins. */
    public static ArrayList<HashMap<String, Object>> getItems(WallFragment fragment) {
        return fragment.listmap;
    }

    public static ArrayList<HashMap<String, Object>> getNewItems(WallFragment fragment) {
        return fragment.newItems;
    }

    public static void setNewItems(WallFragment fragment, ArrayList<HashMap<String, Object>> newItems) {
        fragment.newItems = newItems;
    }
}
