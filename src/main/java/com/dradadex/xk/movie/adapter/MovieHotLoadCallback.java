/*
 * Turns the hot-movie response into the list shown inside one hot-list item. The JSON string is
 * parsed, and a list field is taken out under a key computed by decode. A new MovieItemAdapter
 * over that list is then installed on the item's RecyclerView behind an automatic transition, with
 * clicks routed through a CallbackRouter built with this callback. A failed request leaves the
 * view as it was.
 */
package com.dradadex.xk.movie.adapter;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMovieHotBinding;
import com.dradadex.app.fragment.CallbackRouter;
import com.dradadex.download.utils.ResponseConverter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 数据回调处理: 热播影片请求结果的响应解析
 *
 * @param adapter  热播影片页适配器
 * @param binding  当前 Item 视图绑定, 用于控制 RecyclerView 的显示和刷新
 */
public final class MovieHotLoadCallback extends ResponseConverter {

    public final MovieHotAdapter adapter;
    public final ItemMovieHotBinding binding;

    public MovieHotLoadCallback(MovieHotAdapter adapter, ItemMovieHotBinding binding) {
        super(1);
        this.adapter = adapter;
        this.binding = binding;
    }

    @Override
    public final void onSuccess(Object response) {
        // 1. 将请求结果解析为 Map 结构
        String html = (String) response;
        HashMap<String, Object> resultMap = new Gson().fromJson(html, new TypeToken<HashMap<String, Object>>() {}.getType());
        // The field value is serialized and parsed again because Gson stores nested objects of an
        // Object-typed map as its own map type, while the adapter needs an ArrayList of HashMap. A
        // missing field comes back as null. This method catches no parse or null exception.
        ArrayList<HashMap<String, Object>> data =
            new Gson().fromJson(new Gson().toJson(resultMap.get(decode(""))),
                                new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());

        // 2. 触发动画效果, 更新 RecyclerView 的 Item
        ItemMovieHotBinding view = this.binding;
        // The transition starts before setAdapter, so the layout change caused by the new adapter
        // is the one that gets animated.
        TransitionManager.beginDelayedTransition(view.rv, new AutoTransition());

        // 3. 填充热播影片数据
        BaseAdapter<HashMap<String, Object>> adapter =
            new MovieItemAdapter(data);
         adapter.setOnItemClickListener(new CallbackRouter(1, this));
        view.rv.setAdapter(adapter);
    }

    @Override
    public final void onFailure(Exception exception) {
        // 请求失败时不做处理
    }

    // =========================================================================
    // 工具方法
    // =========================================================================

    /**
     * 十六进制字符串解码
     *
     * <p>将十六进制编码的字符串解码为字符串.
     *
     * <p>解码流程:
     * <ol>
     *   <li>将十六进制字符串转换为字节数组</li>
     *   <li>使用固定密钥进行异或解密</li>
     * </ol>
     *
     * @param encoded 十六进制编码的字符串
     * @return 解码后的字符串, 解码失败返回空字符串
     */
    public static String decode(String encoded) {
        try {
            // 计算字节数组长度
            int length = encoded.length() / 2;
            char[] hexChars = encoded.toCharArray();
            byte[] bytes = new byte[length];

            // 第一步: 十六进制转字节数组
            for (int i = 0; i < length; i++) {
                // Each pair of characters becomes one byte from their positions in the lookup
                // string: positions 3 and 10 give 0x3A. A second character that is not found gives
                // 0xFF, and a first one that is not found sets the high nibble to F. An odd
                // trailing character is dropped.
                int highNibble = "".indexOf(hexChars[i * 2]) << 4;
                int lowNibble = "".indexOf(hexChars[(i * 2) + 1]);
                bytes[i] = (byte) (highNibble | lowNibble);
            }

            // 第二步: 异或解密
            byte xorKey = (byte) 59;           // 解密密钥
            bytes[0] = (byte) (bytes[0] ^ 0x6b); // 首字节用 107 异或
            for (int i = 1; i < length; i++) {
                // bytes[i - 1] is already decoded when it is used here, so each byte depends on
                // the one before it and decoding must run from left to right.
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ xorKey);
            }

            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure returns an empty result, including input under two characters, where
            // bytes[0] does not exist.
            e.printStackTrace();
            return "";
        }
    }
}
