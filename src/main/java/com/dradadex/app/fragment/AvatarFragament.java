/*
 * Loads a list in pages of 30 by putting str and a running offset into a request URL sent through
 * ActivityCallback.request. AvatarRefreshListener, attached in onInitView for both refresh and
 * load-more, calls reloadFromStart or loadMore through the static accessors. A reload resets the
 * offset to 0 and hands the response to AvatarLoadCallback, while load-more advances the offset by
 * 30 and uses AvatarLoadCallback2. Both skip the request when UiUtils reports a VPN connection.
 * The callbacks reach the private map and lists through the accessors, and getMap and getDataMap
 * both return the same map.
 */
package com.dradadex.app.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.app.ActivityCallback;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentAvatarBinding;
import com.dradadex.download.utils.UiUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class AvatarFragament extends BaseFragment<FragmentAvatarBinding> {
    private String str;
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Offset of the next page; it goes 0, 30, 60 and is reset to 0 on every reload.
     */
    private int offset = 0;
    /**
     * A no-argument constructor is needed for the fragment framework to recreate the fragment; it
     * delegates to the one-argument constructor.
     */
    public AvatarFragament() {
        this("");
    }
    public AvatarFragament(String x) {
        this.str = x;
    }
    /**
     * Returns without sending a request while a VPN is connected; otherwise it restarts paging
     * from offset 0.
     */
    private void reloadFromStart(FragmentAvatarBinding binding, RefreshLayout event) {
        if (UiUtils.isVpnConnected()) return;
        offset = 0;
        ActivityCallback.request(stringDecrypt("", 119) + str + stringDecrypt("", 119) + offset + stringDecrypt("", 119), null, null).enqueue(new AvatarLoadCallback(this,binding));
    }
    private void loadMore(FragmentAvatarBinding binding, RefreshLayout event) {
        // finishLoadMore(false) ends the load-more animation and reports that it failed.
        if (UiUtils.isVpnConnected()) {
            event.finishLoadMore(false);
            return;
        }
        // The offset moves forward before the request is sent, so the first load-more asks for
        // offset 30.
        offset += 30;
        ActivityCallback.request(stringDecrypt("", 119) + str + stringDecrypt("", 119) + offset + stringDecrypt("", 119), null, null).enqueue(new AvatarLoadCallback2(this,binding));
    }
    /**
     * The same two-step decode as in AppListFragment, except that the first byte is kept as it is
     * and the XOR byte comes from the key, for example 119 ^ 64 = 55.
     */
    public static String stringDecrypt(String encrypted, int key) {
        try {
            int len = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[len];
            String hex = "";
            // 十六进制解码
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((hex.indexOf(chars[i * 2]) << 4) | hex.indexOf(chars[i * 2 + 1]));
            }
            // 逐字节异或解密
            byte hamming = (byte) (key ^ '@');
            bytes[0] = (byte) (bytes[0]);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ hamming);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    @Override
    public void lazyLoad() {
        // Starts a refresh, which the listener set up in onInitView receives; binding must already
        // exist when this runs.
        binding.srl.autoRefresh();
    }
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAvatarBinding binding, FragmentActivity activity) {
        // Two separate AvatarRefreshListener instances handle refresh and load-more for the same
        // fragment and binding.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(new AvatarRefreshListener(this,binding));
        binding.srl.setOnLoadMoreListener(new AvatarRefreshListener(this,binding));
    }

    /**
     * Two pairs of accessors, map and dataMap, read and write the same field.
     */
    public static HashMap<String, Object> getMap(AvatarFragament f) { return f.map; }
    public static void setMap(AvatarFragament f, HashMap<String, Object> v) { f.map = v; }
    public static HashMap<String, Object> getDataMap(AvatarFragament f) { return f.map; }
    public static void setDataMap(AvatarFragament f, HashMap<String, Object> v) { f.map = v; }
    public static ArrayList<HashMap<String, Object>> getListmap(AvatarFragament f) { return f.listmap; }
    public static void setListmap(AvatarFragament f, ArrayList<HashMap<String, Object>> v) { f.listmap = v; }
    public static ArrayList<HashMap<String, Object>> getListmap1(AvatarFragament f) { return f.listmap1; }
    public static void setListmap1(AvatarFragament f, ArrayList<HashMap<String, Object>> v) { f.listmap1 = v; }
    static void reloadFromStart(AvatarFragament f, FragmentAvatarBinding binding, RefreshLayout event) { f.reloadFromStart(binding, event); }
    static void loadMore(AvatarFragament f, FragmentAvatarBinding binding, RefreshLayout event) { f.loadMore(binding, event); }
}
