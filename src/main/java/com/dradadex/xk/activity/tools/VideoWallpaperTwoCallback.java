/*
 * Parses the JSON response for the video wallpaper list and shows it. onSuccess decodes the body
 * into activity.map, replaces activity.map with one nested object, then reads a list from it into
 * activity.listmap, replacing the previous list. A WallpaperTwoAdapter built on that list is
 * attached with a click listener and a long-click listener. Both are VideoWallpaperClickListener
 * instances, told apart by their second argument.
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

// 视频壁纸页面网络请求回调
public final class VideoWallpaperTwoCallback extends ResponseConverter {

    public final VideoWallpaperTwoActivity activity;

    public VideoWallpaperTwoCallback(VideoWallpaperTwoActivity activity) {
        super(1);
        this.activity = activity;
    }

    // 获取解码数据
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
            byte prev = (byte) (decoded[0] ^ 0x4f);
            decoded[0] = prev;
            for (int j = 1; j < length; j++) {
                prev = (byte) (decoded[j] ^ prev ^ 0x28);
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
            // Re-serializing the nested value and parsing it again turns it into a HashMap. A
            // missing key serializes to "null", which parses back to null, and the next get then
            // throws a NullPointerException that this catch does not handle.
            String json = new Gson().toJson(activity.map.get(decode("3d3f3e")));
            activity.map = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            String subList = new Gson().toJson(activity.map.get(decode("3937252922302f")));
            activity.listmap = new Gson().fromJson(subList, new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            // Starting the transition before setAdapter animates the change from the old list to
            // the new one.
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new WallpaperTwoAdapter(activity.listmap);
            // A click plays the video, a long click downloads it.
            adapter.setOnItemClickListener(new VideoWallpaperClickListener(this, 0));
            adapter.setOnLongItemClickListener(new VideoWallpaperClickListener(this, 1));
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Exception e) {
        // Only the dialog is closed; the list keeps the adapter it had before.
        UiUtils.loadingDialog.dismiss();
    }
}
