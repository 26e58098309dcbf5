package com.dradadex.xk.activity.tools;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.app.ActivityCallback;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityVideoWallpaperTwoBinding;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.rjk.R;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoWallpaperTwoActivity extends BaseActivity<ActivityVideoWallpaperTwoBinding> {
   HashMap<String, Object> map = new HashMap<>();
   ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
   private ArrayList<HashMap<String, Object>> moreList = new ArrayList<>();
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
      binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("",29)));
      binding.ctl.setSubtitle(stringDecrypt("",29));
      binding.toolbar.setNavigationOnClickListener(new ClickListener(2, this));
      binding.rv.setItemViewCacheSize(9999);
      if (!UiUtils.isVpnConnected()) {
          UiUtils.showLoadingDialog(context);
          ActivityCallback.request(stringDecrypt("",29) + getIntent().getStringExtra(stringDecrypt("",29)) + stringDecrypt("",29) + loadOffset + stringDecrypt("",29), null, null).enqueue(new VideoWallpaperTwoCallback(this));
      }
      binding.srl.setOnLoadMoreListener(new ToolsDispatchCallback(13, this));
   }
   private void onBackClick(View view) {
      onBackPressed();
   }
   // 加载下一页，每页30条
   private void onLoadMore(RefreshLayout refreshEvent) {
      if (!UiUtils.isVpnConnected()) {
         loadOffset += 30;
         ActivityCallback.request(stringDecrypt("",29) + getIntent().getStringExtra(stringDecrypt("",29)) + stringDecrypt("",29) + loadOffset + stringDecrypt("",29), null, null).enqueue(new VideoWallpaperCallback(this));
      } else {
         refreshEvent.finishLoadMore(false);
      }
   }
   // 解密字符串
   public static String stringDecrypt(String encryptedHex, int key) {
       try {
           int len = encryptedHex.length() / 2;
           byte[] buf = new byte[len];
           char[] hexChars = encryptedHex.toCharArray();
           for (int i = 0; i < len; i++) {
               buf[i] = (byte) (("".indexOf(hexChars[i * 2]) << 4) | "".indexOf(hexChars[i * 2 + 1]));
           }
           byte decrypt_key = (byte) (key ^ 64);
           buf[0] = (byte) (buf[0] ^ 71);
           for (int i = 1; i < len; i++) {
               buf[i] = (byte) (buf[i] ^ buf[i - 1] ^ decrypt_key);
           }
           return new String(buf, "");
       }
       catch (Exception e) {
           e.printStackTrace();
           return "";
       }
   }
   public static void loadMore(VideoWallpaperTwoActivity videoWallpaperTwoActivity, RefreshLayout refreshEvent) {
      videoWallpaperTwoActivity.onLoadMore(refreshEvent);
   }
   public static void onBackClick(VideoWallpaperTwoActivity videoWallpaperTwoActivity, View view) {
      videoWallpaperTwoActivity.onBackClick(view);
   }
   public static void setListmap(VideoWallpaperTwoActivity videoWallpaperTwoActivity, ArrayList<HashMap<String, Object>> arrayList) {
      videoWallpaperTwoActivity.listmap = arrayList;
   }
   public static ArrayList<HashMap<String, Object>> getListmap(VideoWallpaperTwoActivity videoWallpaperTwoActivity) {
      return videoWallpaperTwoActivity.listmap;
   }
   public static HashMap<String, Object> getMap(VideoWallpaperTwoActivity videoWallpaperTwoActivity) {
      return videoWallpaperTwoActivity.map;
   }
   public static void setMap(VideoWallpaperTwoActivity videoWallpaperTwoActivity, HashMap<String, Object> hashMap) {
      videoWallpaperTwoActivity.map = hashMap;
   }
   public static ArrayList<HashMap<String, Object>> getMoreList(VideoWallpaperTwoActivity videoWallpaperTwoActivity) {
      return videoWallpaperTwoActivity.moreList;
   }
   public static void setMoreList(VideoWallpaperTwoActivity videoWallpaperTwoActivity, ArrayList<HashMap<String, Object>> arrayList) {
      videoWallpaperTwoActivity.moreList = arrayList;
   }
}
