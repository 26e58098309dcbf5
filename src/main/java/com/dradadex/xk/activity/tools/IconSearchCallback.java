/*
 * Turns a search response into the icon results list of IconSearchActivity and settles its
 * pull-to-refresh control. onSuccess parses the JSON into the activity's map, narrows the map to a
 * nested object, and reads a nested array into the activity's list. It then animates the change,
 * builds an IconSearchAdapter over that list with a click listener tied to this callback, and ends
 * the refresh as successful. Any exception during these steps, and onFailure too, ends the refresh
 * as failed.
 */
package com.dradadex.xk.activity.tools;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.IconSearchAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.download.utils.ResponseConverter;

import java.util.ArrayList;
import java.util.HashMap;

public final class IconSearchCallback extends ResponseConverter {

    public final IconSearchActivity activity;

    public IconSearchCallback(IconSearchActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * Uses the same pair-to-byte scheme as the other callbacks' decode. The first byte is XORed
     * with 12, and each later byte is XORed with the decoded byte before it and with the key 42.
     * Any exception returns "".
     */
    public static String decode(String hexString) {
        try {
            byte key = 42; // 固定密钥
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
            bytes[0] = (byte) (bytes[0] ^ 12); // 解密第一个字符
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

        // Every Exception is caught, so the refresh indicator always stops. beginDelayedTransition
        // is called before setAdapter so that the layout change caused by the new adapter is
        // animated.
        try {
            //解析Json字符串到Hashmap
            IconSearchActivity.setMap(activity, gson.fromJson((String) result,
                    new TypeToken<HashMap<String, Object>>() {
                    }.getType()));

            //解析Json字符串到Hashmap
            IconSearchActivity.setMap(activity, gson.fromJson(gson.toJson(IconSearchActivity.getMap(activity).get(decode(""))),
                    new TypeToken<HashMap<String, Object>>() {
                    }.getType()));

            //解析Json字符串到Hashmap中的数组
            IconSearchActivity.setListmap(activity, gson.fromJson(gson.toJson(IconSearchActivity.getMap(activity).get(decode(""))),
                    new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType()));

            //开始延迟过渡渐显动画（渐消）
            TransitionManager.beginDelayedTransition(activity.binding.getRoot(),
                    new AutoTransition());

            //创建搜索图标列表适配器
            BaseAdapter<HashMap<String, Object>> adapter = new IconSearchAdapter(IconSearchActivity.getListmap(activity));
            //设置适配器监听器
            adapter.setOnItemClickListener(new androidx.core.view.inputmethod.ufeddu628u640u642_2(
                    19,
                    IconSearchCallback.this));
            //设置适配器
            activity.binding.rv.setAdapter(adapter);
            //已完成
            activity.binding.srl.finishRefresh(true);
        } catch (Exception e) {
            //捕获异常并处理
            e.printStackTrace();
            // Marks the refresh as failed. The map may already hold the partly parsed response at
            // this point.
            activity.binding.srl.finishRefresh(false);
        }
    }

    /**
     * A request failure leaves the current adapter and list in place and only stops the refresh
     * animation.
     */
    @Override
    public final void onFailure(Exception error) {
        //已完成
        activity.binding.srl.finishRefresh(false);
    }
}
