/*
 * Shows a hot-search list whose data comes from one of six URLs, and reloads it through
 * pull-to-refresh, which also starts on its own at launch. onRefresh requests url[position] and
 * hands the response to a HotSearchCallback built with this activity. Outside classes read and
 * replace map, listmap and position only through the static accessors at the end. When UiUtils
 * reports a VPN connection, no request is sent and the refresh ends as failed.
 */
package com.dradadex.xk.activity.tools;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.app.ActivityCallback;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityHotSearchBinding;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 热搜activity
 */
public class HotSearchActivity extends BaseActivity<ActivityHotSearchBinding> {

    /**
     * Indexed by position; any position outside 0..5 makes onRefresh throw
     * ArrayIndexOutOfBoundsException.
     */
    private String[] url = {
            stringDecrypt("", 38),
            stringDecrypt("", 38),
            stringDecrypt("", 38),
            stringDecrypt("", 38),
            stringDecrypt("", 38),
            stringDecrypt("", 38)};
    /**
     * Changes only through setPosition and is read only when a refresh starts.
     */
    private int position = 0;
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        // A uiMode of 33 is night mode with the normal UI type (0x20 | 0x01), which gets light
        // text; any other value gets dark status-bar text and navigation icons.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 38));
        binding.ctl.setSubtitle(stringDecrypt("", 38));
        binding.toolbar.setNavigationOnClickListener(v -> onBackClick(v));
        binding.srl.setOnRefreshListener(refreshEvent -> onRefresh(refreshEvent));
        // This must come after the listener is set on the line above, or the first load would
        // never be requested.
        binding.srl.autoRefresh();
        binding.tabs.addOnTabSelectedListener(new TabSelectListener(this, 0));
    }

    private void onRefresh(RefreshLayout refreshEvent) {
        // finishRefresh(false) stops the header spinner and marks the refresh as failed, so the
        // screen does not stay stuck loading.
        if (!UiUtils.isVpnConnected())
            ActivityCallback.request(url[position], null, null).enqueue(new HotSearchCallback(this));
        else binding.srl.finishRefresh(false);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * 字符串解密
     *
     * @param encryptedString 加密后的字符串
     * @param key             密钥
     * @return 解密后的字符串
     */
    public static String stringDecrypt(String encryptedString, int key) {
        // Reads the input two characters at a time, as the high and low nibble of one byte, taken
        // from each character's position in a lookup string. A trailing odd character is ignored.
        // Then a chained XOR runs: the first byte is XORed with a constant, and each later byte is
        // XORed with the previous output byte and a mask. Any exception is printed and turned into
        // an empty result.
        try {
            // 将加密后的字符串从Hex转换为字节数组
            int length = encryptedString.length() / 2;
            byte[] encryptedBytes = new byte[length];

            for (int i = 0; i < length; i++)
                encryptedBytes[i] = (byte) (("".indexOf(encryptedString.charAt(i * 2)) << 4)
                        | "".indexOf(encryptedString.charAt(i * 2 + 1)));

            // With key 38 (0x26) the mask is 0x26 ^ 0x08 = 0x2E.
            byte k = (byte) (key ^ 0x08);
            byte prev = (byte) (0x0E ^ encryptedBytes[0]);
            encryptedBytes[0] = prev;
            for (int i = 1; i < length; i++) {
                // Each output byte depends on the previous one, so one bad input byte garbles
                // every byte after it.
                prev = (byte) (prev ^ encryptedBytes[i] ^ k);
                encryptedBytes[i] = prev;
            }
            // 将字节数组转换为解密后的字符串
            return new String(encryptedBytes, "");

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Static accessors used by the callback and listener classes of this activity
    public static ArrayList<HashMap<String, Object>> getListmap(HotSearchActivity activity) {
        return activity.listmap;
    }

    public static HashMap<String, Object> getMap(HotSearchActivity activity) {
        return activity.map;
    }

    public static void setMap(HotSearchActivity activity, HashMap<String, Object> map) {
        activity.map = map;
    }

    /**
     * Does not start a request; the new index takes effect on the next onRefresh.
     */
    public static void setPosition(HotSearchActivity activity, int position) {
        activity.position = position;
    }

    public static void setListmap(HotSearchActivity activity, ArrayList<HashMap<String, Object>> listmap) {
        activity.listmap = listmap;
    }

    public static void onBackClick(HotSearchActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void onRefresh(HotSearchActivity activity, RefreshLayout refreshLayout) {
        activity.onRefresh(refreshLayout);
    }
}
