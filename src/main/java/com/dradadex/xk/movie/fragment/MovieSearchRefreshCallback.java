/*
 * Handles the response to a search refresh. The JSON body is parsed and its list field is stored
 * as the fragment's listmap. The RecyclerView then gets a two-column staggered grid and a new
 * MovieOneAdapter over that list, with clicks routed through a CallbackRouter built with this
 * callback. The refresh layout is finished with true, or with false when parsing fails, a null is
 * hit or the request fails.
 */
package com.dradadex.xk.movie.fragment;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.FragmentMovieBinding;
import com.dradadex.app.fragment.CallbackRouter;
import com.dradadex.xk.movie.adapter.MovieOneAdapter;
import com.dradadex.download.utils.ResponseConverter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 影片搜索列表刷新回调处理类.
 *
 * <p>该类负责处理影片搜索刷新操作的请求结果, 将请求返回的数据解析并更新到 UI 列表中.
 * 继承自 ResponseConverter 以获得基础的响应数据处理能力.
 *
 * <p>主要功能:
 * <ul>
 *   <li>处理刷新请求的成功和失败回调</li>
 *   <li>将响应数据解析为影片列表</li>
 *   <li>控制刷新布局的刷新完成状态</li>
 *   <li>更新 RecyclerView 的 Adapter 数据显示</li>
 * </ul>
 *
 * @param fragment 搜索影片片段, 用于保存数据列表
 * @param binding  影片片段的视图绑定, 用于控制刷新布局和 RecyclerView
 * @see ResponseConverter
 */
public final class MovieSearchRefreshCallback extends ResponseConverter {

    public final MovieSearchFragment fragment;
    public final FragmentMovieBinding binding;

    public MovieSearchRefreshCallback(MovieSearchFragment fragment, FragmentMovieBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onSuccess(Object response) {
        String html = (String) response;

        try {
            // 1. 将请求结果解析为 List 结构
            HashMap<String, Object> resultMap = new Gson().fromJson(html, new TypeToken<HashMap<String, Object>>() {}.getType());
            // The field value is serialized and parsed again because Gson stores nested objects of
            // an Object-typed map as its own map type, while the adapter needs an ArrayList of
            // HashMap. A body that parses to null makes resultMap.get throw, which the catch below
            // handles.
            MovieSearchFragment.setListmap(fragment, new Gson().fromJson(new Gson().toJson(resultMap.get(decode(""))),
                                                     new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()));

            // 2. 触发动画效果, 更新 RecyclerView 的 Item
            FragmentMovieBinding view = binding;
            TransitionManager.beginDelayedTransition(view.rv, new AutoTransition());

            // 3. 设置两列瀑布流布局
            view.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

            // 4. 填充数据
            BaseAdapter<HashMap<String, Object>> adapter =
                new MovieOneAdapter(MovieSearchFragment.getListmap(fragment));
             adapter.setOnItemClickListener(new CallbackRouter(3, this));
            // Replacing the adapter, instead of notifying the old one, redraws every row from the
            // new list, and the transition started above animates that change.
            view.rv.setAdapter(adapter);

            // 5. 完成刷新, 停止刷新动画
            binding.getRoot().finishRefresh(true);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Reports a failed refresh; setAdapter is only reached after parsing succeeds, so the
            // previous adapter and its rows stay on screen.
            binding.getRoot().finishRefresh(false);
        } catch (NullPointerException e) {
            e.printStackTrace();
            binding.getRoot().finishRefresh(false);
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        // 请求失败时结束刷新(失败)
        binding.getRoot().finishRefresh(false);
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
                // Each pair of characters maps to one byte through their positions in the lookup
                // string: positions 3 and 10 give 0x3A. A second character that is not found gives
                // 0xFF, and a first one that is not found sets the high nibble to F. An odd last
                // character is dropped.
                int highNibble = "".indexOf(hexChars[i * 2]) << 4;
                int lowNibble = "".indexOf(hexChars[(i * 2) + 1]);
                bytes[i] = (byte) (highNibble | lowNibble);
            }

            // 第二步: 异或解密
            byte xorKey = (byte) 31;           // 解密密钥
            bytes[0] = (byte) (bytes[0] ^ 0x36); // 首字节用 54 异或
            for (int i = 1; i < length; i++) {
                // This uses the already decoded previous byte, so the result must be built from
                // left to right.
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
