package com.dradadex.xk.activity.tools;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.app.ActivityCallback;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityWallpaperOneBinding;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoWallpaperOneActivity extends BaseActivity<ActivityWallpaperOneBinding> {
   private HashMap<String, Object> map = new HashMap<>();
   private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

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
      binding.ctl.setTitle(stringDecrypt("",28));
      binding.ctl.setSubtitle(stringDecrypt("",28));
      binding.toolbar.setNavigationOnClickListener(new ClickListener(0, this));
      binding.rv.setItemViewCacheSize(999);
      if (!UiUtils.isVpnConnected()) {
          UiUtils.showLoadingDialog(context);
          ActivityCallback.request(stringDecrypt("",28), null, null).enqueue(new VideoWallpaperCategoryCallback(this));
      }
   }
   private void onBackClick(View view) {
      onBackPressed();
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
           byte decrypt_key = (byte) (key ^ 3);
           buf[0] = (byte) (buf[0] ^ 18);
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
   public static void onBackClick(VideoWallpaperOneActivity videoWallpaperOneActivity, View view) {
      videoWallpaperOneActivity.onBackClick(view);
   }
   public static void setListmap(VideoWallpaperOneActivity videoWallpaperOneActivity, ArrayList<HashMap<String, Object>> arrayList) {
      videoWallpaperOneActivity.listmap = arrayList;
   }
   public static ArrayList<HashMap<String, Object>> getListmap(VideoWallpaperOneActivity videoWallpaperOneActivity) {
      return videoWallpaperOneActivity.listmap;
   }
   public static HashMap<String, Object> getMap(VideoWallpaperOneActivity videoWallpaperOneActivity) {
      return videoWallpaperOneActivity.map;
   }
   public static void setMap(VideoWallpaperOneActivity videoWallpaperOneActivity, HashMap<String, Object> hashMap) {
      videoWallpaperOneActivity.map = hashMap;
   }
}
