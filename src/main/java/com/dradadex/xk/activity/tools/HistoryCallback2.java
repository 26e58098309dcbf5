/*
 * Turns an HTML history page into rows for HistoryActivity by plain substring cutting rather than
 * a parser. The section between two markers is split into entries, and each entry becomes a fresh
 * four-key map appended to the activity's list. That list then feeds a HistoryAdapter shown as a
 * two-column staggered grid. On error the loading dialog is only dismissed.
 */
package com.dradadex.xk.activity.tools;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.JsonSyntaxException;
import com.dradadex.xk.adapter.HistoryAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import java.util.HashMap;

public final class HistoryCallback2 extends ResponseConverter {
    public final HistoryActivity activity;

    public HistoryCallback2(HistoryActivity historyActivity) {
        super(1);
        this.activity = historyActivity;
    }

    @Override // com.dradadex.download.utils.ResponseConverter
    public final void onSuccess(Object o) {
        String str = (String) o;
        HistoryActivity historyActivity = this.activity;
        UiUtils.loadingDialog.dismiss();
        try {
            // Both are cleared first, so a repeated load replaces the earlier rows instead of
            // adding to them.
            HistoryActivity.getMap(historyActivity).clear();
            HistoryActivity.getListmap(historyActivity).clear();
            // String.split treats its argument as a regular expression, so the separator is
            // matched as a pattern. Any text before the first separator also becomes an entry.
            for (String str2 : UiUtils.substringBetween(str, decode("2d5505414e02001f0d43125b100c4849101c0540421218064111"), decode("2d5500125b4e02001f0d43124b060143461f5b11")).split(decode("2d5505414e02001f0d43125b100c4849101c054211"))) {
                // A new map per entry is needed because the list keeps references; reusing one map
                // would make every row show the last entry.
                HistoryActivity.setMap(historyActivity, new HashMap<>());
                HistoryActivity.getMap(historyActivity).put(decode("65100905"), UiUtils.substringBetween(str2, decode("2d1e47055e1d03"), decode("3c")));
                // The start marker here is the value just extracted plus a suffix, so this field
                // is the text that follows the first field, up to the closing marker.
                HistoryActivity.getMap(historyActivity).put(decode("7f020105"), UiUtils.substringBetween(str2, UiUtils.substringBetween(str2, decode("2d1e47055e1d03"), decode("3c")) + decode("3c"), decode("2d1e461d47")));
                HashMap<String, Object> map = HistoryActivity.getMap(historyActivity);
                String decode2 = decode("780907");
                String decode3 = decode("79110d0947");
                // This value is a fixed prefix joined to the text cut from the entry.
                map.put(decode2, decode3 + UiUtils.substringBetween(str2, decode("620c1c5312"), decode("33")));
                HistoryActivity.getMap(historyActivity).put(decode("7601"), UiUtils.substringBetween(str2, decode("2d5500125b4e02001f0d43124b0c1b1d4c11"), decode("2d1e46001245")));
                HistoryActivity.getListmap(historyActivity).add(HistoryActivity.getMap(historyActivity));
            }
            TransitionManager.beginDelayedTransition(historyActivity.binding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> baseAdapter = new HistoryAdapter(HistoryActivity.getListmap(historyActivity));
            baseAdapter.setOnItemClickListener(new androidx.core.view.inputmethod.ufeddu628u640u642_2(15, this));
            // Two columns, with items stacked vertically.
            historyActivity.binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            historyActivity.binding.rv.setAdapter(baseAdapter);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override // com.dradadex.download.utils.ResponseConverter
    public final void onError(Exception exc) {
        UiUtils.loadingDialog.dismiss();
    }

    /**
     * Same hex-and-chained-XOR scheme as the other decoders, with 0x11 for the first byte and 0x0D
     * in the chain; it returns an empty string on failure.
     */
    public static String decode(String hex) {
        try {
            byte[] d = new byte[hex.length()/2];
            char[] value = hex.toCharArray();
            for (int i = 0; i < d.length; i++)
                d[i] = (byte) (
                        (("0123456789abcdef".indexOf(value[i * 2]) << 4)
                                | ("0123456789abcdef".indexOf(value[i * 2 + 1]))));
            d[0] = (byte) (d[0] ^ 0x11);
            for (int i = 1; i < d.length; i++)
                d[i] = (byte) (d[i - 1] ^ d[i] ^ 0x0D);
            return new String(d, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
