/*
 * Searchable grid of every tool. initActivity joins ToolsActivity's title1 to title7 arrays into
 * list, wraps each title in a one-entry map under a decoded key, and shows the maps in a
 * two-column staggered grid. Text changes reach a ToolTextWatcher built with this activity and
 * code 11. filter narrows the items by case-insensitive substring match and hands the result to
 * the adapter. listmap always keeps the full set, while arrayList holds what is currently shown.
 * Tapping an item passes its title to AppHelpers.handleMenuAction.
 */
package com.dradadex.xk.activity.tools;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.AppHelpers;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.app.ToolTextWatcher;
import com.dradadex.xk.adapter.ToolAdapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivitySearchToolBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 搜索工具
 */
public class SearchToolActivity extends BaseActivity<ActivitySearchToolBinding> {
    
    private HashMap<String, Object> map = new HashMap<>();
    private ToolAdapter toolAdapter;
    private ArrayList<HashMap<String, Object>> arrayList;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<String> list = new ArrayList<>();
    
    /**
     * 将十六进制字符串还原为字节，再按异或链解码成文本
     */
    public static String stringDecrypt(String string, int N) {
        try {
            int length = string.length() / 2;
            char[] charArray = string.toCharArray();
            byte[] bArr = new byte[length];
            int i;
            for (i = 0; i < length; i++) {
                bArr[i] = (byte) ("".indexOf(charArray[i * 2]) << 4 | "".indexOf(charArray[i * 2 + 1]));
            }
            // For N = 40 the key is 40 ^ 116 = 92. Byte 0 is XORed with a fixed constant, and each
            // later byte is XORed with the key and the already-decoded byte before it.
            byte F = (byte) (N ^ 116);
            bArr[0] = (byte) (bArr[0] ^ 0x12);
            for (i = 1; i < bArr.length; i++) {
                bArr[i] = (byte) (bArr[i] ^ bArr[i - 1] ^ F);
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    
    private void handleNavigationClick(View view) {
        onBackPressed();
    }
    
    private void handleToolItemClick(View view, HashMap<String, Object> map, int position) {
        // The title is read under the same decoded key used when the row maps were built, and it
        // selects the action to run.
        AppHelpers.handleMenuAction(context, String.valueOf(map.get(stringDecrypt("", 40))));
    }
    
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        // 33 为夜间模式下的 uiMode 值
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 40));
        binding.ctl.setSubtitle(stringDecrypt("", 40));
        binding.toolbar.setNavigationOnClickListener(this::handleNavigationClick);
        // A cache this large keeps item views alive instead of rebinding them while scrolling or
        // filtering.
        binding.rv.setItemViewCacheSize(9999);
        
        try {
            // Clearing first keeps list and listmap the same length if set-up runs again, and
            // filter depends on that.
            map.clear();
            list.clear();
            listmap.clear();
            Collections.addAll(list, ToolsActivity.title1);
            Collections.addAll(list, ToolsActivity.title2);
            Collections.addAll(list, ToolsActivity.title3);
            Collections.addAll(list, ToolsActivity.title4);
            Collections.addAll(list, ToolsActivity.title5);
            Collections.addAll(list, ToolsActivity.title6);
            Collections.addAll(list, ToolsActivity.title7);
            for (int i = 0; i < list.size(); i++) {
                // Each title gets a fresh map; reusing one instance would make every row show the
                // last title.
                map = new HashMap<>();
                map.put(stringDecrypt("", 40), list.get(i));
                listmap.add(map);
            }
            // At first the shown list is listmap itself, not a copy.
            arrayList = listmap;
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            toolAdapter = new ToolAdapter(listmap);
            toolAdapter.setOnItemClickListener(this::handleToolItemClick);
            binding.rv.setAdapter(toolAdapter);
            
        } catch (Exception e) {
            // Failures during set-up are printed, and the text watcher below is attached either
            // way.
            e.printStackTrace();
        }
        
        binding.textInputEditText.addTextChangedListener(new ToolTextWatcher(this, 11));
    }
    
    public void filter(String string) {
        // Each call builds a new list and leaves listmap untouched. Matching runs only when
        // listmap and list are the same size, as after a complete set-up; otherwise the adapter is
        // not refreshed. For example, the query "Ru" matches a title "ruler" once both are
        // lower-cased, and an empty query matches every title.
        arrayList = new ArrayList<>();
        if (listmap.size() == list.size()) {
            for (int i = 0; i < listmap.size(); i++) {
                if (String.valueOf(listmap.get(i).get(stringDecrypt("", 40))).toLowerCase().contains(string.toLowerCase())) {
                    arrayList.add(listmap.get(i));
                }
            }
            toolAdapter.refreshData(arrayList);
        }
    }
    

    /**
     * Static bridges that let other classes call an instance's private handlers or read its
     * adapter and full item list.
     */
    public static void onNavigationClick(SearchToolActivity a, View view) {
        a.handleNavigationClick(view);
    }

    public static void onToolItemClick(SearchToolActivity a, View view, HashMap<String, Object> map, int position) {
        a.handleToolItemClick(view, map, position);
    }

    public static ToolAdapter getToolAdapter(SearchToolActivity a) {
        return a.toolAdapter;
    }

    public static ArrayList<HashMap<String, Object>> getListmap(SearchToolActivity a) {
        return a.listmap;
    }
}
