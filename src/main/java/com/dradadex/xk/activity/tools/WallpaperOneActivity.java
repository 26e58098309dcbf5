/*
 * Shows wallpaper categories. It styles the system bars and toolbar, then, unless a VPN is
 * reported, shows the loading dialog and requests the category list. WallpaperCategoryCallback
 * parses the reply into map and listmap and puts the list on screen. The static getters and
 * setters are how that callback reads and replaces the two private fields.
 */
package com.dradadex.xk.activity.tools;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.app.ActivityCallback;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityWallpaperOneBinding;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

/** Wallpaper categories (as VideoWallpaperOneActivity); a category opens WallpaperTwoActivity. */
public class WallpaperOneActivity extends BaseActivity<ActivityWallpaperOneBinding> {
   // The screen's URL and titles are not in the tree (hidden).
   private static final String URL = "";
   /**
    * The whole parsed reply; each response replaces it rather than merging into it.
    */
   private HashMap<String, Object> map = new HashMap<>();
   /**
    * The categories behind the adapter; the callback assigns a new list instead of filling this
    * one.
    */
   private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

   @Override
   public void initActivity(Bundle savedInstanceState) {
      ImmersionBar bar = ImmersionBar.with(this);
      bar.titleBar(binding.toolbar);
      bar.statusBarColor(android.R.color.transparent);
      bar.navigationBarColor(R.color.md_theme_background);
      // 33 = UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL
      bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
      // Dark navigation icons follow the same uiMode test. Where dark icons are not supported,
      // ImmersionBar darkens the bar by the 0.2 alpha instead.
      bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
      bar.init();
      setSupportActionBar(binding.toolbar);
      // Set after setSupportActionBar, which installs its own navigation listener on the toolbar.
      binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
      // Keeps up to 999 off-screen rows bound, so scrolling back does not rebind them.
      binding.rv.setItemViewCacheSize(999);
      // While a VPN is reported, nothing is requested and the list stays empty.
      if (!UiUtils.isVpnConnected()) {
          UiUtils.showLoadingDialog(context);
          ActivityCallback.request(URL, null, null).enqueue(new WallpaperCategoryCallback(this));
      }
   }
   public static void setListmap(WallpaperOneActivity a, ArrayList<HashMap<String, Object>> arrayList) {
      a.listmap = arrayList;
   }
   public static ArrayList<HashMap<String, Object>> getListmap(WallpaperOneActivity a) {
      return a.listmap;
   }
   public static HashMap<String, Object> getMap(WallpaperOneActivity a) {
      return a.map;
   }
   public static void setMap(WallpaperOneActivity a, HashMap<String, Object> hashMap) {
      a.map = hashMap;
   }
}
