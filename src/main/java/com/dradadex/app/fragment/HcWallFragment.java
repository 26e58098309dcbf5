/*
 * Shows a two-column staggered grid of items taken from an HTML page loaded into a KWebView for
 * the given query. A pull-to-refresh, or the autoRefresh started by lazyLoad, reaches handleReload
 * through a ToolsDispatchCallback created with this fragment. handleReload resets the page to 1
 * and loads a URL built from the query and page. The web view's HTML callback, a WallItemListener
 * given this fragment and the binding, can pass the page source to handleResult through
 * callHandleResult. handleResult splits the listing into one map per item and installs a fresh
 * adapter and layout manager on every call.
 */
package com.dradadex.app.fragment;

import static com.dradadex.download.utils.UiUtils.substringBetween;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.JsonSyntaxException;
import com.dradadex.xk.activity.tools.ToolsDispatchCallback;
import com.dradadex.xk.adapter.HcWallAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentWallBinding;
import com.dradadex.xk.widget.KWebView;

import java.util.ArrayList;
import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class HcWallFragment extends BaseFragment<FragmentWallBinding> {
    private KWebView webView;
    private String query;
    /**
     * listmap is cleared and refilled on each result, and the same list object is handed to every
     * new adapter.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>(), tempListmap = new ArrayList<>();
    /**
     * Reset to 1 by every reload and placed into the URL; nothing in this class increments it.
     */
    private int page = 1;

    public HcWallFragment(String query) {
        this.query = query;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding fragmentWallBinding, FragmentActivity requireActivity) {
        // The web view only exists after onInitView, so handleReload must not run before it.
        webView = new KWebView(context);
        // A very large view cache keeps already bound item views instead of recycling them.
        fragmentWallBinding.rv.setItemViewCacheSize(9999);
        fragmentWallBinding.srl.setOnRefreshListener(new ToolsDispatchCallback(22, this));
        webView.setHtmlCallback(new WallItemListener(this, fragmentWallBinding, 0));
    }

    @Override
    public void lazyLoad() {
        // Fires the refresh listener set in onInitView, so the first load also goes through
        // handleReload.
        binding.srl.autoRefresh();
    }

    private void handleReload(RefreshLayout event) {
        page = 1;
        // The URL is a decoded prefix, the raw query, a decoded part, the page number and a
        // decoded suffix, joined in that order.
        webView.loadUrl(stringDecrypt("", 49) + query + stringDecrypt("", 49) + page + stringDecrypt("", 49));
    }

    private boolean handleResult(FragmentWallBinding binding, String html) {
        // A null or empty page ends the refresh as failed and leaves the grid untouched.
        if (TextUtils.isEmpty(html)) {
            binding.srl.finishRefresh(false);
        } else {
            try {
                listmap.clear();
                // If substringBetween returns null here, the split below throws
                // NullPointerException, which the catch turns into a failed refresh.
                String allValue = substringBetween(html, stringDecrypt("", 49), "");
                String[] split = allValue.split(stringDecrypt("", 49));
                if (split.length != 0) {
                    // Each piece of the split section becomes one item map.
                    for (String val : split) {
                        HashMap<String, Object> listData = new HashMap<>();
                        // Each item gets three fields, each cut from the piece between a pair of
                        // decoded markers.
                        listData.put(stringDecrypt("", 49), substringBetween(val, stringDecrypt("", 49), stringDecrypt("", 49)));
                        listData.put(stringDecrypt("", 49), substringBetween(val, stringDecrypt("", 49), stringDecrypt("", 49)));
                        listData.put(stringDecrypt("", 49), substringBetween(val, stringDecrypt("", 49), stringDecrypt("", 49)));

                        listmap.add(listData);
                    }
                }
                // Animates the grid's layout change when the new adapter replaces the old one.
                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                BaseAdapter<HashMap<String, Object>> adapter = new HcWallAdapter(listmap);
                adapter.setOnItemClickListener(HcWallFragment::handleItemClick);
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                // GAP_HANDLING_NONE stops the two-column manager from moving items around to close
                // gaps.
                layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                binding.rv.setLayoutManager(layoutManager);
                binding.rv.setItemAnimator(new DefaultItemAnimator());
                binding.rv.setAdapter(adapter);
                binding.srl.finishRefresh(true);
            } catch (JsonSyntaxException | NullPointerException e) {
                e.printStackTrace();
                binding.srl.finishRefresh(false);
            }
        }
        // The result is true on every path, including failures.
        return true;
    }

    private static void handleItemClick(View itemView, HashMap<String, Object> item, int position) {

    }

    // Decodes a hex string and undoes the chained XOR obfuscation
    public static String stringDecrypt(String str, int k) {
        // Each pair of input characters gives one byte: the position of the first in keyStr is the
        // high nibble, the second the low nibble.
        String keyStr = "";
        try {
            byte[] d1 = new byte[str.length()/2];
            for(int i=0;i<d1.length;i++){
                d1[i] = (byte)(keyStr.indexOf(str.charAt(i*2))<<4|keyStr.indexOf(str.charAt(i*2+1)));
            }

            // For the k of 49 used throughout this class, k1 is 0x31 ^ 0x5F = 0x6E (110).
            byte k1 = (byte) (k ^ 95);

            d1[0] = (byte) (d1[0]^43);

            // Decoding runs in place, so d1[i-1] is already decoded when byte i is XORed with it
            // and k1; the bytes must therefore be processed left to right.
            for(int i=1;i<d1.length;i++){
                d1[i] = (byte) (d1[i]^d1[i-1]^k1);
            }
            return new String(d1, "");
        } catch (Exception ex) {
            // Any exception is printed and turned into an empty string, so callers cannot tell a
            // failure from an empty result.
            ex.printStackTrace();
            return "";
        }
    }

    // Entry points used by the listener classes
    public static void callHandleReload(HcWallFragment fragment, RefreshLayout event) {
        // Static entry points let the listener classes call the private handlers.
        fragment.handleReload(event);
    }

    public static boolean callHandleResult(HcWallFragment fragment, FragmentWallBinding binding, String html) {
        return fragment.handleResult(binding, html);
    }

    public static void callHandleItemClick(View itemView, HashMap item, int position) {
        handleItemClick(itemView, item, position);
    }

}
