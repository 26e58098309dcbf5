/*
 * Handles the response to a load-more request from MovieFragment. The parsed list becomes the
 * fragment's morelistmap and is appended to listmap. Only the new rows are then announced to the
 * RecyclerView's adapter. The refresh layout is finished with true on success, and with false on a
 * parse failure, a null or a failed request.
 */
package com.dradadex.xk.movie.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.databinding.FragmentMovieBinding;
import com.dradadex.download.utils.ResponseConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * 影片列表加载更多回调处理类。
 *
 * <p>该类负责处理影片列表加载更多操作的请求结果，将请求返回的数据解析并更新到UI列表中。
 * 继承自 ResponseConverter 以获得基础的响应数据处理能力。
 *
 * <p>主要功能：
 * <ul>
 *   <li>处理请求成功和失败的回调</li>
 *   <li>将响应数据解析为影片列表</li>
 *   <li>控制刷新布局的加载完成状态</li>
 *   <li>更新 RecyclerView 的数据显示</li>
 * </ul>
 *
 * @see ResponseConverter
 */
public final class MovieLoadMoreCallback extends ResponseConverter {
    /** 关联的影片列表片段 */
    public final MovieFragment fragment;

    /** 关联的视图绑定 */
    public final FragmentMovieBinding binding;

    public MovieLoadMoreCallback(MovieFragment fragment, FragmentMovieBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    public static String dataKey() {
        try {
            // Reads exactly 16 characters into 8 bytes using the same nibble lookup as
            // stringDecrypt. It then unchains them with 0x3c for the first byte and 28 for the
            // rest.
            char[] chars = "".toCharArray();
            byte[] data = new byte[8];
            for (int i = 0; i < 8; i++) {
                data[i] = (byte) ((("".indexOf(chars[(i * 2) + 0]) << 4) | "".indexOf(chars[(i * 2) + 1])));
            }
            byte angm = (byte) 28;
            data[0] = (byte) (data[0] ^ 0x3c);
            for (int i = 1; i < 8; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ angm);
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 请求成功回调方法.
     * <p>
     * 处理网络请求的成功响应,解析JSON数据,将新的影片列表添加到适配器中.
     * 操作步骤:
     * 1. 清空上次请求的结果
     * 2. 使用Gson解析JSON响应数据
     * 3. 将新列表添加到原有列表中
     * 4. 通知适配器数据已更新
     * 5. 结束加载更多状态(成功;解析失败时为失败)
     * </p>
     *
     * @param response 网络请求返回的响应内容,应为JSON字符串
     */
    @Override
    public final void onSuccess(Object response) {
        String respStr = (String) response;
        try {
            // Clearing the previous batch does not touch rows already copied into listmap by
            // addAll, and setMorelistmap below then replaces the list object.
            MovieFragment.getMorelistmap(fragment).clear();

            // 解析JSON响应为HashMap
            HashMap<String, Object> data = new Gson().fromJson(respStr, new TypeToken<HashMap<String, Object>>() {}.getType());

            // 提取列表字段并解析为ArrayList<HashMap>
            MovieFragment.setMorelistmap(fragment, new Gson().fromJson(new Gson().toJson(data.get(dataKey())),
                new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()));

            // 将新列表中的所有项目添加到原有列表末尾
            MovieFragment.getListmap(fragment).addAll(MovieFragment.getMorelistmap(fragment));

            // 获取RecyclerView适配器并通知数据变化,只通知新增项
            RecyclerView.Adapter adapter = binding.rv.getAdapter();
            // The start index is the old size: with 30 rows shown and 30 new ones, listmap grows
            // to 60 and rows 30 to 59 are inserted. This matches the screen only if the adapter is
            // backed by listmap. A missing list field makes morelistmap null so addAll throws, a
            // null adapter also throws, and both cases end in the catch below.
            Objects.requireNonNull(adapter).notifyItemRangeInserted(MovieFragment.getListmap(fragment).size() - MovieFragment.getMorelistmap(fragment).size(), MovieFragment.getMorelistmap(fragment).size());

            // 结束加载更多(成功)
            binding.getRoot().finishLoadMore(true);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Reports false so the footer shows a failed load; the fragment's page offset has
            // already advanced before the request was sent.
            binding.getRoot().finishLoadMore(false);
        } catch (NullPointerException e) {
            e.printStackTrace();
            binding.getRoot().finishLoadMore(false);
        }
    }

    /**
     * 请求失败回调方法.
     * <p>
     * 处理网络请求的失败情况,结束加载更多状态(失败).
     * </p>
     *
     * @param error 错误信息,包含失败的具体原因
     */
    @Override
    public final void onFailure(Exception error) {
        // 结束加载更多(失败)
        binding.getRoot().finishLoadMore(false);
    }
}
