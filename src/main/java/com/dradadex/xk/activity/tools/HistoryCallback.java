/*
 * Turns a text response into the history list. onSuccess cuts out the block between two fixed
 * markers, splits it into items, and builds a four-entry map for each item, with keys and
 * delimiters that come from decode. Each map is appended to the activity's listmap and also left
 * in activity.map. The list is then shown through a HistoryAdapter with an animated RecyclerView
 * change. Both onSuccess and onError close the shared loading dialog first.
 */
package com.dradadex.xk.activity.tools;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.JsonSyntaxException;
import com.dradadex.xk.adapter.HistoryAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import java.util.HashMap;

// 历史页面网络请求回调
public final class HistoryCallback extends ResponseConverter {

    public final HistoryActivity activity;

    public HistoryCallback(HistoryActivity activity) {
        super(1);
        this.activity = activity;
    }

    // 获取解码数据
    public static String decode(String hex) {
        try {
            // Each pair of lowercase hex digits becomes one byte, e.g. "3f" gives 3<<4 | 15 = 63;
            // an odd trailing digit is ignored.
            int length = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] decoded = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(hexChars[pos]) << 4;
                int low = "0123456789abcdef".indexOf(hexChars[pos + 1]);
                decoded[i] = (byte) (high | low);
            }
            // Each later byte is XORed with the previous already-decoded byte and a constant, so
            // the bytes must be undone in order; empty input throws at index 0 and the method
            // returns an empty string.
            byte prev = (byte) (decoded[0] ^ 0x08);
            decoded[0] = prev;
            for (int j = 1; j < length; j++) {
                prev = (byte) (decoded[j] ^ prev ^ 0x45);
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
            String li;
            li = UiUtils.substringBetween(body,
                    decode("341d4d09064a4857450b5a135844000158544d080a5a504e0959"),
                    decode("341d485a13064a4857450b5a034e490b0e571359"));

            String[] lis = li.split(decode("341d4d09064a4857450b5a135844000158544d0a59"));
            if (lis.length != 0) {
                for (String s : lis) {
                    // A fresh map is made per item, but listmap is added to rather than replaced,
                    // so repeated responses grow the same list.
                    activity.map = new HashMap<>();
                    activity.map.put(decode("7c58414d"), UiUtils.substringBetween(s, decode("34560f4d16554b"), decode("25")));
                    // The second value starts right after the first value plus its delimiter,
                    // found by a nested substringBetween on the same item.
                    activity.map.put(decode("664a494d"), UiUtils.substringBetween(s,
                            UiUtils.substringBetween(s, decode("34560f4d16554b"), decode("25")) + decode("25"),
                            decode("34560e550f")));
                    activity.map.put(decode("61414f"), decode("605945410f") + UiUtils.substringBetween(s, decode("7b44541b5a"), decode("2a")));
                    activity.map.put(decode("6f49"), UiUtils.substringBetween(s, decode("341d485a13064a4857450b5a034453550459"), decode("34560e485a0d")));
                    activity.listmap.add(activity.map);
                }
            }

            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new HistoryAdapter(activity.listmap);
            adapter.setOnItemClickListener(new androidx.core.view.inputmethod.ufeddu628u640u642_2(14, this));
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
