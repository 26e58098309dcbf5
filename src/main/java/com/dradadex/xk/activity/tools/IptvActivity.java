/*
 * Loads a channel playlist once at startup, turns it into name/URL maps with a regex, and filters
 * that list against search text. A loading dialog is shown and the request sent only when no VPN
 * is reported. IptvCallback gets this activity and can reach listmap, list, map, the adapter and
 * parseM3U8Content through the static wrappers. filter rebuilds arrayList from listmap and passes
 * it to the adapter, but only once an adapter exists and list is the same size as listmap.
 */
package com.dradadex.xk.activity.tools;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.app.ActivityCallback;
import com.dradadex.app.ToolTextWatcher;
import com.dradadex.xk.adapter.IptvAdapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityIptvBinding;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * iptv activity
 */
public class IptvActivity extends BaseActivity<ActivityIptvBinding> {

    private HashMap<String, Object> map = new HashMap<>(), map1 = new HashMap<>();
    /**
     * Holds all parsed channels; parseM3U8Content only appends to it, and filter reads it without
     * changing it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * filter runs only while its size equals listmap's size.
     */
    private ArrayList<String> list = new ArrayList<>();
    private IptvAdapter iptvAdapter;
    /**
     * The current filtered result, replaced with a new list on every filter call.
     */
    private ArrayList<HashMap<String, Object>> arrayList;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 89));
        binding.ctl.setSubtitle(stringDecrypt("", 89));
        binding.toolbar.setNavigationOnClickListener(v -> onBackClick(v));
        // Keeps up to 9999 off-screen item views cached, so scrolling back over channels reuses
        // bound views instead of rebinding them.
        binding.rv.setItemViewCacheSize(9999);
        // Under a VPN nothing is requested and no dialog is shown, so listmap stays empty and
        // filter shows nothing.
        if (!UiUtils.isVpnConnected()) {
            UiUtils.showLoadingDialog(this);
            getIptv();
        }
        binding.textInputEditText.addTextChangedListener(new ToolTextWatcher(this, 4));
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void getIptv() {
        ActivityCallback.request(stringDecrypt("", 89), null, null).enqueue(new IptvCallback(this));

    }

    /**
     * Each regex match adds one map with group 1 as the channel name and group 2 as the URL.
     * Calling it twice with the same content adds every channel twice, because nothing is cleared
     * first. The pattern must have at least two groups, or group(2) throws
     * IndexOutOfBoundsException.
     */
    private void parseM3U8Content(String content) {
        Pattern pattern = Pattern.compile(stringDecrypt("", 89));
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            HashMap<String, Object> hashmap = new HashMap<>();
            String channelName = matcher.group(1);
            String url = matcher.group(2);
            hashmap.put(stringDecrypt("", 89), channelName);
            hashmap.put(stringDecrypt("", 89), url);
            listmap.add(hashmap);
        }
    }

    /**
     * 字符串解密
     *
     * @param encryptedString 加密后的字符串
     * @param key             密钥
     * @return 解密后的字符串
     */
    public static String stringDecrypt(String encryptedString, int key) {
        // Same hex-pair parsing and chained XOR as the other activities, with this class's own
        // constants; exceptions are printed and give an empty string.
        try {
            // 将加密后的字符串从Hex转换为字节数组
            int length = encryptedString.length() / 2;
            byte[] encryptedBytes = new byte[length];

            for (int i = 0; i < length; i++)
                encryptedBytes[i] = (byte) (("".indexOf(encryptedString.charAt(i * 2)) << 4)
                        | "".indexOf(encryptedString.charAt(i * 2 + 1)));

            // With key 89 (0x59) the mask is 0x59 ^ 0x6D = 0x34.
            byte k = (byte) (key ^ 0x6D);
            byte prev = (byte) (0x19 ^ encryptedBytes[0]);
            encryptedBytes[0] = prev;
            for (int i = 1; i < length; i++) {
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

    /**
     * Case-insensitive substring match on each entry's name field; search text that is empty
     * matches every entry.
     */
    public void filter(String text) {
        arrayList = new ArrayList<>();
        // If no adapter exists yet, or list and listmap differ in size, filtering is skipped and
        // the adapter keeps its current rows.
        if (iptvAdapter != null && listmap.size() == list.size()) {
            for (int i = 0; i < listmap.size(); i++) {
                // String.valueOf turns a missing or null name into "null", so typing "nu" would
                // also match entries that have no name.
                if (String.valueOf(listmap.get(i).get(stringDecrypt("", 89))).toLowerCase().contains(text.toLowerCase())) {
                    arrayList.add(listmap.get(i));
                }
            }
            iptvAdapter.refreshData(arrayList);
        }
    }

    // Static accessors used by the callback and listener classes of this activity
    public static void setMap(IptvActivity activity, HashMap<String, Object> map) {
        activity.map = map;
    }

    public static ArrayList<String> getList(IptvActivity activity) {
        return activity.list;
    }

    public static IptvAdapter getIptvAdapter(IptvActivity activity) {
        return activity.iptvAdapter;
    }

    public static ArrayList<HashMap<String, Object>> getListmap(IptvActivity activity) {
        return activity.listmap;
    }

    public static void setArrayList(IptvActivity activity, ArrayList<HashMap<String, Object>> arrayList) {
        activity.arrayList = arrayList;
    }

    public static void setIptvAdapter(IptvActivity activity, IptvAdapter iptvAdapter) {
        activity.iptvAdapter = iptvAdapter;
    }

    public static void setList(IptvActivity activity, ArrayList<String> list) {
        activity.list = list;
    }

    public static HashMap<String, Object> getMap(IptvActivity activity) {
        return activity.map;
    }

    /**
     * Lets the request callback add parsed channels to this activity's listmap.
     */
    public static void parseM3U8Content(IptvActivity activity, String content) {
        activity.parseM3U8Content(content);
    }

    public static void onBackClick(IptvActivity activity, View view) {
        activity.onBackClick(view);
    }
}
