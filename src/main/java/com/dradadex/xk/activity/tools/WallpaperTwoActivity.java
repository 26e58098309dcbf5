/*
 * Lists the wallpapers of one category. The title and the category value come from the intent
 * extras. The first page is asked for at offset 0 with WallpaperTwoCallback, and each load-more
 * raises the offset by 30 and appends through WallpaperTwoMoreCallback. map and listmap hold the
 * parsed reply and the shown wallpapers; the callbacks reach them through the static accessors,
 * and listmap is the list later pages are added to.
 */
package com.dradadex.xk.activity.tools;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.app.ActivityCallback;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityWallpaperTwoBinding;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.rjk.R;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

/** The wallpapers of a category (WallpaperOneActivity, ToolsDispatchCallback 14), 30 a page; an item downloads. */
public class WallpaperTwoActivity extends BaseActivity<ActivityWallpaperTwoBinding> {
   // The list's URL is not in the tree (hidden).
   private static final String URL = "";
   private HashMap<String, Object> map = new HashMap<>();
   private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
   /**
    * Offset of the last page asked for: 0 at first, then 30, 60 and so on.
    */
   private int loadOffset = 0;

   @Override
   public void initActivity(Bundle savedInstanceState) {
      ImmersionBar bar = ImmersionBar.with(this);
      bar.titleBar(binding.toolbar);
      bar.statusBarColor(android.R.color.transparent);
      bar.navigationBarColor(R.color.md_theme_background);
      // 33 = UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL
      bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
      bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
      bar.init();
      setSupportActionBar(binding.toolbar);
      // The collapsing toolbar's title is one extra of the opening intent.
      binding.ctl.setTitle(getIntent().getStringExtra(WallpaperCategoryCallback.decode("7627")));
      binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
      binding.rv.setItemViewCacheSize(9999);
      if (!UiUtils.isVpnConnected()) {
          UiUtils.showLoadingDialog(context);
          // The URL ends with the category extra followed by the offset, so the first request ends
          // in the extra and 0.
          ActivityCallback.request(URL + getIntent().getStringExtra(WallpaperCategoryCallback.decode("7d3c")) + loadOffset, null, null).enqueue(new WallpaperTwoCallback(this));
      }
      // The load-more listener is registered even when the first request was skipped.
      binding.srl.setOnLoadMoreListener(new ToolsDispatchCallback(14, this));
   }
   // 加载下一页，每页30条
   private void onLoadMore(RefreshLayout refreshEvent) {
      if (!UiUtils.isVpnConnected()) {
         loadOffset += 30;
         // Uses the same extra as the first request, so pages differ only in the offset.
         ActivityCallback.request(URL + getIntent().getStringExtra(WallpaperCategoryCallback.decode("7d3c")) + loadOffset, null, null).enqueue(new WallpaperTwoMoreCallback(this));
      } else {
         // Ends the footer as failed and leaves the offset unchanged.
         refreshEvent.finishLoadMore(false);
      }
   }
   /**
    * Static entry so callers outside the class can run the private onLoadMore.
    */
   public static void loadMore(WallpaperTwoActivity a, RefreshLayout refreshEvent) {
      a.onLoadMore(refreshEvent);
   }
   public static void setListmap(WallpaperTwoActivity a, ArrayList<HashMap<String, Object>> arrayList) {
      a.listmap = arrayList;
   }
   public static ArrayList<HashMap<String, Object>> getListmap(WallpaperTwoActivity a) {
      return a.listmap;
   }
   public static HashMap<String, Object> getMap(WallpaperTwoActivity a) {
      return a.map;
   }
   public static void setMap(WallpaperTwoActivity a, HashMap<String, Object> hashMap) {
      a.map = hashMap;
   }
}
