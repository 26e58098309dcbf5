/*
 * Turns a JSON response into the avatar category tabs of AvatarActivity. onSuccess first closes
 * the shared loading dialog. It then parses the response into the activity's map, narrows that map
 * to one nested object and reads a nested array from it into the activity's list of maps. Each
 * list entry becomes one AvatarFragament page and one tab title, and these are bound to the
 * ViewPager2 and TabLayout. The static decode helper supplies every lookup key used in these
 * steps. onFailure only closes the dialog, so the pager keeps whatever adapter it had.
 */
package com.dradadex.xk.activity.tools;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.ViewPager2Adapter;
import com.dradadex.app.fragment.AvatarFragament;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.material.tabs.TabLayoutMediator;

public final class AvatarCallback extends ResponseConverter {

    public final AvatarActivity activity;

    /**
     * Passes 1 to the ResponseConverter constructor; the activity is kept so the response handlers
     * can write its map, list and views.
     */
    public AvatarCallback(AvatarActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * Each pair of input characters becomes one byte: the position of the first character in the
     * lookup string is the high nibble and the position of the second is the low nibble. The first
     * byte is then XORed with 101, and each later byte is XORed with the already decoded byte
     * before it and with the key 106. Any exception is printed and gives "", including the case of
     * input shorter than two characters, where there is no byte 0 to read.
     */
    public static String decode(String hexString) {
        try {
            byte key = 106; // 固定密钥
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
            bytes[0] = (byte) (bytes[0] ^ 101); // 解密第一个字符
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
        //关闭进度对话框
        UiUtils.loadingDialog.dismiss();

        //创建Gson对象
        Gson gson = new Gson();

        // The order of steps matters: the second setMap replaces the whole response with its
        // nested object, and the array is then read from that inner map. The toJson/fromJson round
        // trip converts the nested value that Gson produced into a HashMap or an ArrayList. Only
        // JsonSyntaxException is caught here, so any other runtime exception leaves onSuccess.
        try {
            //解析Json字符串到Hashmap
            AvatarActivity.setMap(activity, gson.fromJson((String) result, new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            //解析Json字符串到Hashmap
            AvatarActivity.setMap(activity, gson.fromJson(gson.toJson(AvatarActivity.getMap(activity).get(decode(""))), new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            //解析Json字符串到Hashmap中的数组
            AvatarActivity.setListmap(activity, gson.fromJson(gson.toJson(AvatarActivity.getMap(activity).get(decode(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            //定义Fragment列表
            ArrayList<Fragment> fragmentList = new ArrayList<>();
            //定义标题列表
            ArrayList<String> titleList = new ArrayList<>();
            //设置ViewPager2的页缓存数量
            activity.binding.viewpager.setOffscreenPageLimit(AvatarActivity.getListmap(activity).size());
            // Page i and title i come from the same entry, so the two lists stay aligned by index,
            // and TabLayoutMediator relies on that to label each tab. String.valueOf turns a
            // missing value into the text "null" instead of throwing. The offscreen limit set
            // above equals the list size, so every page is kept alive.
            for (int i = 0; i < AvatarActivity.getListmap(activity).size(); ++i) {
                //循环将每个Fragment添加至Fragment列表
                fragmentList.add(new AvatarFragament(String.valueOf(AvatarActivity.getListmap(activity).get(i).get(decode("")))));
                //循环将每个标题添加至标题列表
                titleList.add(String.valueOf(AvatarActivity.getListmap(activity).get(i).get(decode(""))));
            }
            //创建ViewPager2适配器
            ViewPager2Adapter adapter = new ViewPager2Adapter((FragmentActivity) activity.context, fragmentList);
            //设置ViewPager2适配器
            activity.binding.viewpager.setAdapter(adapter);
            //设置TabLayout和ViewPager2的关联
            new TabLayoutMediator(activity.binding.tabs, activity.binding.viewpager, new androidx.core.view.inputmethod.ufeddu628u640u642_2(9, titleList)).attach();
        } catch (JsonSyntaxException e) {
            //捕获异常并处理
            e.printStackTrace();
        }
    }

    /**
     * The activity's map and list are not changed on failure.
     */
    @Override
    public final void onFailure(Exception error) {
        //关闭进度对话框
        UiUtils.loadingDialog.dismiss();
    }
}
