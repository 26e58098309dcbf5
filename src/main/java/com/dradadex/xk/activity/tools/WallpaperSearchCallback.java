/*
 * Parses the JSON response of a wallpaper search and fills the result list. onSuccess reads the
 * body into activity.map, replaces it with one nested object, and turns that object's list entry
 * into activity.moreList. The list is shown with a WallpaperTwoAdapter whose item clicks go to a
 * ToolsDispatchCallback built with 16 and this callback. Both outcomes close the shared loading
 * dialog before anything else.
 */
package com.dradadex.xk.activity.tools;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.WallpaperTwoAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

// 壁纸搜索页面网络请求回调
public final class WallpaperSearchCallback extends ResponseConverter {

    public final WallpaperSearchActivity activity;

    public WallpaperSearchCallback(WallpaperSearchActivity activity) {
        super(1);
        this.activity = activity;
    }

    // 解码字符串
    public static String decode(String hex) {
        try {
            int length = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] decoded = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(hexChars[pos]) << 4;
                int low = "0123456789abcdef".indexOf(hexChars[pos + 1]);
                decoded[i] = (byte) (high | low);
            }
            // Reverses a chained XOR: the first byte uses one key, and each later byte uses the
            // previous result and another key. Before that, the pair "3f" becomes 3<<4 | 15 = 63.
            byte prev = (byte) (decoded[0] ^ 0x03);
            decoded[0] = prev;
            for (int j = 1; j < length; j++) {
                prev = (byte) (decoded[j] ^ prev ^ 0x13);
                decoded[j] = prev;
            }
            return new String(decoded, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public final void onSuccess(Object o) {
        String body = (String) o;
        UiUtils.loadingDialog.dismiss();
        try {
            activity.map = new Gson().fromJson(body, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // The round trip through toJson and fromJson yields a HashMap. If the key is absent,
            // the map becomes null and the next get throws outside the JsonSyntaxException catch.
            String json = new Gson().toJson(activity.map.get(decode("710405")));
            activity.map = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            String remainder = new Gson().toJson(activity.map.get(decode("750004150e19111e")));
            // moreList is replaced, not appended, so each search shows only its own results.
            activity.moreList = new Gson().fromJson(remainder, new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new WallpaperTwoAdapter(activity.moreList);
            adapter.setOnItemClickListener(new ToolsDispatchCallback(16, this));
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Exception e) {
        UiUtils.loadingDialog.dismiss();
    }
}
