/*
 * Searches wallpapers by the typed text. The search button resets to page 1 and asks for the first
 * page with WallpaperSearchCallback, and each load-more asks for the next page with
 * WallpaperSearchResponseCallback. The parsed reply, the shown list and the latest page sit in
 * fields that the callbacks reach through the static accessors, and page is the single counter
 * both requests share. Nothing is requested while a VPN is reported.
 */
package com.dradadex.xk.activity.tools;

import android.os.Bundle;
import android.view.View;

import com.dradadex.app.ActivityCallback;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityWallpaperSearchBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

/** Wallpaper search: the first page (WallpaperSearchCallback), then a page more at each load-more; an item downloads. */
public class WallpaperSearchActivity extends BaseActivity<ActivityWallpaperSearchBinding> {
    // The search URL is not in the tree (hidden).
    private static final String URL = "";
    HashMap<String, Object> map = new HashMap<>();
    // The shown list: the first page sets it, each later page is appended to it.
    ArrayList<HashMap<String, Object>> moreList = new ArrayList<>();
    /**
     * The page most recently received, kept apart from moreList and replaced through setNewItems.
     */
    private ArrayList<HashMap<String, Object>> newItems = new ArrayList<>();
    /**
     * One-based: a search sets it to 1, and each load-more adds 1 before its request.
     */
    private int page = 1;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.titleBar(binding.toolbar);
        bar.statusBarColor(android.R.color.transparent);
        bar.navigationBarColor(R.color.md_theme_background);
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        bar.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Keeps up to 9999 off-screen rows bound, so scrolled-past images are not rebound.
        binding.rv.setItemViewCacheSize(9999);
        binding.textInputLayout.setEndIconOnClickListener(this::onSearchClick);
        binding.srl.setOnLoadMoreListener(new ToolsDispatchCallback(15, this));
    }

    private void onSearchClick(View view) {
        // The keyboard is hidden even when a VPN blocks the search.
        ActivityCallback.hideKeyboard(view);
        if (!UiUtils.isVpnConnected()) {
            // A new search restarts at page 1, so later load-mores continue the new query.
            page = 1;
            UiUtils.showLoadingDialog(context);
            // The URL is URL, the typed text and the page number joined directly: the text cat on
            // page 1 ends in cat1, and the next load-more asks for cat2.
            ActivityCallback.request(URL + binding.textInputEditText.getText() + page, null, null).enqueue(new WallpaperSearchCallback(this));
        }
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        if (!UiUtils.isVpnConnected()) {
            // page moves forward before the request, so each load-more asks for the page after the
            // last one asked for.
            page++;
            ActivityCallback.request(URL + binding.textInputEditText.getText() + page, null, null).enqueue(new WallpaperSearchResponseCallback(this));
        } else {
            // Ends the load-more footer as failed, so it does not keep spinning.
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Static entry so code outside the class can run the private onLoadMore.
     */
    public static void loadMore(WallpaperSearchActivity a, RefreshLayout refreshLayout) {
        a.onLoadMore(refreshLayout);
    }

    public static HashMap<String, Object> getResultMap(WallpaperSearchActivity a) {
        return a.map;
    }

    public static void setResultMap(WallpaperSearchActivity a, HashMap<String, Object> map) {
        a.map = map;
    }

    public static ArrayList<HashMap<String, Object>> getItems(WallpaperSearchActivity a) {
        return a.moreList;
    }

    public static ArrayList<HashMap<String, Object>> getNewItems(WallpaperSearchActivity a) {
        return a.newItems;
    }

    public static void setNewItems(WallpaperSearchActivity a, ArrayList<HashMap<String, Object>> items) {
        a.newItems = items;
    }
}
