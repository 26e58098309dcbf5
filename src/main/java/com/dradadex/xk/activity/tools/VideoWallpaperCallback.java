/*
 * Appends the next page of video wallpapers to VideoWallpaperTwoActivity's list and settles its
 * load-more control. onSuccess parses the JSON into the activity's map, narrows it to a nested
 * object, and reads the nested array into the activity's more-list. It then appends that list to
 * the main list and tells the RecyclerView adapter exactly which range was added. Any exception
 * during these steps, and onFailure too, ends the load-more as failed.
 */
package com.dradadex.xk.activity.tools;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradadex.download.utils.ResponseConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class VideoWallpaperCallback extends ResponseConverter {

    public final VideoWallpaperTwoActivity activity;

    public VideoWallpaperCallback(VideoWallpaperTwoActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * Uses the same pair-to-byte scheme as the other callbacks' decode. The first byte is XORed
     * with 53, and each later byte is XORed with the decoded byte before it and with the key 115.
     * Any exception returns "".
     */
    public static String decode(String hexString) {
        try {
            byte key = 115; // 固定密钥
            int length = hexString.length();
            int byteLength = length / 2;
            String unicodeChars = "";

            // 将十六进制字符串转换为字节数组
            byte[] bytes = new byte[byteLength];
            char[] hexChars = hexString.toCharArray();

            for (int i = 0; i < byteLength; i++) {
                int firstChar = unicodeChars.indexOf(hexChars[i * 2]) << 4;
                int secondChar = unicodeChars.indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) (firstChar | secondChar);
            }

            // 解密
            bytes[0] = (byte) (bytes[0] ^ 53); // 解密第一个字符
            for (int i = 1; i < byteLength; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key); // 解密其他字符
            }

            // 将解密后的字节数组转换为字符串
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(Object result) {
        //创建Gson对象
        Gson gson = new Gson();

        // The insert start is the list size after addAll minus the number added. For example, 20
        // existing items plus 10 new ones give a size of 30, so the range starts at 20 with a
        // count of 10. This only matches the adapter if the adapter is backed by the same main
        // list. requireNonNull throws if the RecyclerView has no adapter.
        try {
            //解析Json字符串到Hashmap
            VideoWallpaperTwoActivity.setMap(activity, gson.fromJson((String) result, new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            //解析Json字符串到Hashmap
            VideoWallpaperTwoActivity.setMap(activity, gson.fromJson(gson.toJson(VideoWallpaperTwoActivity.getMap(activity).get(decode(""))), new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            //解析Json字符串到等待更多列表
            VideoWallpaperTwoActivity.setMoreList(activity, gson.fromJson(gson.toJson(VideoWallpaperTwoActivity.getMap(activity).get(decode(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            //将等待更多列表添加至主列表
            VideoWallpaperTwoActivity.getListmap(activity).addAll(VideoWallpaperTwoActivity.getMoreList(activity));
            //开始延迟过渡渐显动画（渐消）
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            //通知新增的项已插入
            Objects.requireNonNull(activity.binding.rv.getAdapter()).notifyItemRangeInserted(VideoWallpaperTwoActivity.getListmap(activity).size() - VideoWallpaperTwoActivity.getMoreList(activity).size(), VideoWallpaperTwoActivity.getMoreList(activity).size());
            //结束加载更多
            activity.binding.srl.finishLoadMore(true);
        } catch (Exception e) {
            // Items already appended by addAll stay in the main list even when a later step
            // throws.
            e.printStackTrace();
            activity.binding.srl.finishLoadMore(false);
        }
    }

    /**
     * Only stops the load-more indicator; the list is left as it was.
     */
    @Override
    public final void onFailure(Exception error) {
        activity.binding.srl.finishLoadMore(false);
    }
}
