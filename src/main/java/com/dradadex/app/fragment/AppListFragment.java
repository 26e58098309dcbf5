/*
 * Shows a paged list of app entries in a RecyclerView inside a pull-to-refresh layout, with an
 * optional announcement bar and a switch between a one-column list and a two-column staggered
 * grid. onInitView reads the request URL, the tab position and a JSON list of leading items from
 * the arguments, wires the listeners, and starts the first refresh. Refresh and load-more go
 * through RefreshListener2, which calls back into reloadAppList, runInBackgroundLoad or
 * loadNextPage through the static accessors at the bottom. Those accessors also let the callback
 * and task classes built with this fragment read and write its private lists, paging and query
 * fields. Layout changes that arrive before the view or adapter exists are recorded in
 * pendingApplyLayout so they can be applied later.
 */
package com.dradadex.app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradadex.app.StartActivity;
import com.dradadex.xk.adapter.AppListAdapter;
import com.dradadex.xk.application.Application;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentAppListBinding;
import callbacks.BadgeUpdateListener;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.download.utils.AppUpdateTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

public class AppListFragment extends BaseFragment<FragmentAppListBinding> {
    /**
     * Request URL for this tab; reloadAppList and loadNextPage both send their request to it.
     */
    private String str;
    private int position;
    private String listType;
    private String tag;
    private String folderId;
    private String reply;
    private String upUrl;
    private String page;
    private String keyword;
    private String userId;
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Rows shown on a reload; reloadAppList clears it and seeds it with app_top before the request
     * goes out.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> folder = new ArrayList<>();
    /**
     * The list that markAsViewed serializes into SharedPreferences; when it is empty, nothing is
     * cached.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Leading items parsed in onInitView from the JSON passed to newInstance, copied to the front
     * of listmap on every reload.
     */
    private ArrayList<HashMap<String, Object>> app_top = new ArrayList<>();
    private HashMap<String, Object> extraMap = new HashMap<>();
    AppListAdapter appListAdapter;
    private ArrayList<HashMap<String, Object>> secondList = new ArrayList<>();

    private boolean isLinear;
    /**
     * Set when a layout switch could not be finished because the view, the attachment or the
     * adapter was missing; clearPendingApplyLayout resets it.
     */
    private boolean pendingApplyLayout = false;

    // 必须空构造，Fragment库用它来重建
    public AppListFragment() {
    }

    /**
     * Applies isLinear to the RecyclerView, or marks the work as pending when there is no binding
     * yet or the fragment is not attached; this method only ever sets the flag, never clears it.
     */
    private void applyLayoutTypeIfPossible() {
        if (binding == null) {
            pendingApplyLayout = true;
            return;
        }
        if (!isAdded()) {
            pendingApplyLayout = true;
            return;
        }

        // The layout manager and adapter are changed on the UI thread; binding is checked again
        // because it may be gone by the time the Runnable runs.
        requireActivity().runOnUiThread(() -> {
            if (binding == null) return;

            if (isLinear) {
                binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
            } else {
                // Two vertical columns; GAP_HANDLING_NONE stops the manager from moving items
                // between spans to close gaps.
                StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                binding.rv.setLayoutManager(manager);
            }

            if (appListAdapter != null) {
                appListAdapter.setLinear(isLinear);
                appListAdapter.notifyDataSetChanged();
            } else {
                // The layout manager is already swapped, but the adapter still needs setLinear, so
                // the change stays pending.
                pendingApplyLayout = true;
            }
        });
    }

    /**
     * Starts a fresh load: the three result lists are emptied first so rows from the previous load
     * cannot mix with the new response.
     */
    private void reloadAppList(FragmentAppListBinding binding) {
        listmap.clear();
        list.clear();
        folder.clear();
        listmap.addAll(app_top);

        HttpRequests.RequestBuilder builder = new HttpRequests.RequestBuilder();
        builder.url = str;
        builder.addHeader(stringDecrypt("", 4), WebSettings.getDefaultUserAgent(requireContext()));
        // Mode 0 tells AppListLoadCallback2 that this is a reload, while loadNextPage passes 1.
        builder.build().enqueue(new AppListLoadCallback2(this, binding, 0));
    }

    /**
     * Runs AppListUpdateTask with mode 1 on a newly created single-thread executor, so the work
     * stays off the UI thread.
     */
    private void runInBackgroundLoad(FragmentAppListBinding binding, RefreshLayout event) {
        Executors.newSingleThreadExecutor().execute(new AppListUpdateTask(1,this,binding));
    }

    /**
     * The page number is advanced before the request is built; for example, "3" becomes "4".
     */
    private void loadNextPage(FragmentAppListBinding binding, RefreshLayout event) {
        try {
            // A null or non-numeric page throws NumberFormatException, which the catch below logs,
            // and no request is sent.
            int nextPage = Integer.parseInt(page) + 1;
            page = String.valueOf(nextPage);  // 更新页码

            HttpRequests.RequestBuilder builder = new HttpRequests.RequestBuilder();
            builder.url = str;
            builder.addHeader(stringDecrypt("", 4), WebSettings.getDefaultUserAgent(requireContext()));
            builder.build().enqueue(new AppListLoadCallback2(this, binding, 1));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    // 工厂方法（带 JSON 字符串）
    public static AppListFragment newInstance(String str, int position, boolean isLinear, String topJson) {
        // Packs the constructor values into the arguments Bundle so they survive fragment
        // recreation; onInitView reads back the URL, the position and the top-list JSON.
        AppListFragment fragment = new AppListFragment();
        Bundle args = new Bundle();
        args.putString(stringDecrypt("", 4), str);
        args.putInt(stringDecrypt("", 4), position);
        args.putBoolean(stringDecrypt("", 4), isLinear);
        args.putString(stringDecrypt("", 4), topJson);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Turns an encoded string into text in two steps: each pair of characters becomes one byte,
     * then the bytes are un-chained with XOR; any exception is printed and yields an empty string.
     */
    public static String stringDecrypt(String encrypted, int key) {
        try {
            int len = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[len];
            String hex = "";
            // 十六进制解码
            for (int i = 0; i < len; i++) {
                // The high nibble comes from the position of the first character in the lookup
                // string and the low nibble from the second.
                bytes[i] = (byte) ((hex.indexOf(chars[i * 2]) << 4) | hex.indexOf(chars[i * 2 + 1]));
            }
            // 逐字节异或解密
            byte hamming = (byte) (key ^ '8');
            bytes[0] = (byte) ((bytes[0] ^ 22));
            // Each byte is XORed with the already decoded byte before it, so the bytes must be
            // processed in order from index 1.
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ hamming);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Left empty, because loading starts from the autoRefresh at the end of onInitView.
     */
    @Override
    public void lazyLoad() {}

    /**
     * Caches the current list as JSON under a key that ends in this tab's position, so each tab
     * keeps its own entry.
     */
    public void markAsViewed() {
        // 首次加载或无数据时直接返回，避免后续 NPE
        if (list == null || list.isEmpty()) {
            return;
        }

        // 确保 context 和数据都不为 null
        Context context = requireContext();
        int position = this.position;
        ArrayList<HashMap<String, Object>> currentList = this.list;

        // 只有当上下文和数据都有效时才执行缓存操作
        if (context != null && currentList != null) {
            // requireContext throws IllegalStateException when the fragment is not attached, so
            // this must run while attached.
            SharedPreferences prefs = context.getSharedPreferences(AppUpdateTracker.decryptString(""), Context.MODE_PRIVATE);
            String json = new Gson().toJson(currentList);
            // apply() writes in the background without reporting failure; a later call for the
            // same position replaces the cached JSON.
            prefs.edit().putString(AppUpdateTracker.decryptString("") + position, json).apply();
        }

        // 日志可以安全打印（无需担心 list 为空）
        Log.d(stringDecrypt("", 4), stringDecrypt("", 4) + this.position + stringDecrypt("", 4));
    }

    /**
     * The flag is stored even when there is no view yet, so a later applyLayoutTypeIfPossible
     * still uses it.
     */
    public void onLayoutTypeChanged(boolean isLinear) {
        this.isLinear = isLinear;

        if (binding == null || binding.rv == null) return;

        // Scrolls to the top before the manager is swapped, so the new layout starts at the first
        // item.
        binding.rv.scrollToPosition(0);  // ✅ 切换前强制回到顶部

        if (isLinear) {
            binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            StaggeredGridLayoutManager manager =
                    new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            binding.rv.setLayoutManager(manager);
        }

        if (appListAdapter != null) {
            appListAdapter.setLinear(isLinear);
            // Emptying the pool keeps holders inflated for the old layout from being reused under
            // the new one.
            binding.rv.getRecycledViewPool().clear();    // ✅ 清空回收池
            appListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 获取用户上次切换的布局偏好
        boolean preferLinear = Application.sharedPreferences.getBoolean(stringDecrypt("", 4), false);
        // Defaults to false, so the two-column grid is used until the user picks the list layout.
        isLinear = preferLinear;
    }
    /**
     * Filled by setBadgeUpdateListener or by onInitView; onInitView replaces it only when the
     * parent fragment implements BadgeUpdateListener.
     */
    private BadgeUpdateListener badgeListener;
    public void setBadgeUpdateListener(BadgeUpdateListener listener) {
        this.badgeListener = listener;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAppListBinding binding, FragmentActivity activity) {
        Bundle args = getArguments();
        // Overwrites any values given to the four-argument constructor with the ones stored in the
        // arguments Bundle.
        str = args.getString(stringDecrypt("", 4)); // 原始 URL
        position = args.getInt(stringDecrypt("", 4));
        Type listType = new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType();
        Gson gson = new Gson();
        // The top-list JSON becomes a list of string-keyed maps.
        app_top = gson.fromJson(args.getString(stringDecrypt("", 4)), listType);

        // ✅ 获取上层传递的监听器
        Fragment parentFragment = getParentFragment();
        // The listener is taken from the parent fragment when it implements the interface;
        // otherwise a warning is logged and any earlier listener is kept.
        if (parentFragment instanceof BadgeUpdateListener) {
            badgeListener = (BadgeUpdateListener) parentFragment;
            Log.d(stringDecrypt("", 4), stringDecrypt("", 4) + position);
        } else {
            Log.w(stringDecrypt("", 4), stringDecrypt("", 4));
        }

        // 设置公告
        if (position >= 0 && position < StartActivity.lanzou.size()) {
            // The announcement is looked up only for a position inside StartActivity.lanzou;
            // outside that range, or when the text is blank or equals the marker string ignoring
            // case, the bar is hidden.
            Object announceRaw = StartActivity.lanzou.get(position).get(stringDecrypt("", 4));
            String announceText = (announceRaw != null) ? String.valueOf(announceRaw).trim() : "";
            
            if (!announceText.isEmpty() && !announceText.equalsIgnoreCase(stringDecrypt("", 4))) {
                binding.appbar.setVisibility(View.VISIBLE);
                binding.gdtz.setContent(announceText);
            } else {
                binding.appbar.setVisibility(View.GONE);
            }
        } else {
            binding.appbar.setVisibility(View.GONE);
        }
        
        // 强制重新测量
        binding.getRoot().requestLayout();

        // 预先处理一次
        binding.rv.setItemViewCacheSize(9999);
        // Item view cache size 9999 keeps off-screen holders bound; applying the layout here may
        // only mark it pending, because the adapter is created later.
        applyLayoutTypeIfPossible();

        // 点击悬浮按钮刷新列表
        binding.fab.setOnClickListener((view -> {
            // Zero delay starts the refresh right away.
            binding.srl.autoRefresh(0);
        }));

        // A one-element array lets the scroll listener keep and change its at-top state between
        // callbacks.
        boolean[] wasAtTopHolder = new boolean[]{false};
        // For example, 68 dp becomes 204 px on a screen whose density factor is 3.
        float visibilityThreshold = UiUtils.dpToPx(requireContext(), 68.0F);
        binding.rv.addOnScrollListener(new ListScrollListener(wasAtTopHolder, binding, visibilityThreshold));
        // Refresh and load-more each get their own RefreshListener2 instance, built with the same
        // fragment and binding.
        binding.srl.setOnRefreshListener(new RefreshListener2(this, binding));
        binding.srl.setOnLoadMoreListener(new RefreshListener2(this, binding));

        // Hides the layout view and starts a new refresh.
        binding.sx.setOnClickListener((v -> {
            binding.layout.setVisibility(View.GONE);
            binding.srl.autoRefresh();
        }));

        // Starts the first load with no delay as soon as the view is set up.
        binding.srl.autoRefresh(0);
    }

    /**
     * Sets the fields directly without a Bundle; onInitView later reassigns str, position and
     * app_top from getArguments.
     */
    public AppListFragment(String str, int position, boolean isLinear, ArrayList<HashMap<String, Object>> app_top) {
        this.str = str;
        this.position = position;
        this.app_top = app_top;
        this.isLinear = isLinear;
    }

    /**
     * Static accessors give classes in this package, such as the callbacks and tasks built with
     * this fragment, read and write access to its private state.
     */
    public static String getStr(AppListFragment f) { return f.str; }
    public static int getPosition(AppListFragment f) { return f.position; }
    static boolean isLinear(AppListFragment f) { return f.isLinear; }
    static BadgeUpdateListener getBadgeListener(AppListFragment f) { return f.badgeListener; }
    static String getListType(AppListFragment f) { return f.listType; }
    static void setListType(AppListFragment f, String v) { f.listType = v; }
    static String getTag(AppListFragment f) { return f.tag; }
    static void setTag(AppListFragment f, String v) { f.tag = v; }
    static String getFolderId(AppListFragment f) { return f.folderId; }
    static void setFolderId(AppListFragment f, String v) { f.folderId = v; }
    static String getReply(AppListFragment f) { return f.reply; }
    static void setReply(AppListFragment f, String v) { f.reply = v; }
    static String getUpUrl(AppListFragment f) { return f.upUrl; }
    static void setUpUrl(AppListFragment f, String v) { f.upUrl = v; }
    static String getPage(AppListFragment f) { return f.page; }
    static void setPage(AppListFragment f, String v) { f.page = v; }
    static String getKeyword(AppListFragment f) { return f.keyword; }
    static void setKeyword(AppListFragment f, String v) { f.keyword = v; }
    static String getUserId(AppListFragment f) { return f.userId; }
    static void setUserId(AppListFragment f, String v) { f.userId = v; }
    static HashMap<String, Object> getMap(AppListFragment f) { return f.map; }
    static void setMap(AppListFragment f, HashMap<String, Object> v) { f.map = v; }
    static HashMap<String, Object> getExtraMap(AppListFragment f) { return f.extraMap; }
    static void setExtraMap(AppListFragment f, HashMap<String, Object> v) { f.extraMap = v; }
    public static ArrayList<HashMap<String, Object>> getListmap(AppListFragment f) { return f.listmap; }
    static ArrayList<HashMap<String, Object>> getFolder(AppListFragment f) { return f.folder; }
    public static ArrayList<HashMap<String, Object>> getList(AppListFragment f) { return f.list; }
    static void setList(AppListFragment f, ArrayList<HashMap<String, Object>> v) { f.list = v; }
    static ArrayList<HashMap<String, Object>> getSecondList(AppListFragment f) { return f.secondList; }
    static void setSecondList(AppListFragment f, ArrayList<HashMap<String, Object>> v) { f.secondList = v; }
    /**
     * The pending flag can be read and cleared from outside, and callApplyLayoutType retries the
     * layout switch.
     */
    static boolean isPendingApplyLayout(AppListFragment f) { return f.pendingApplyLayout; }
    static void clearPendingApplyLayout(AppListFragment f) { f.pendingApplyLayout = false; }
    static void callApplyLayoutType(AppListFragment f) { f.applyLayoutTypeIfPossible(); }
    static void reloadAppList(AppListFragment f, FragmentAppListBinding binding) { f.reloadAppList(binding); }
    static void runInBackgroundLoad(AppListFragment f, FragmentAppListBinding binding, RefreshLayout event) { f.runInBackgroundLoad(binding, event); }
    static void loadNextPage(AppListFragment f, FragmentAppListBinding binding, RefreshLayout event) { f.loadNextPage(binding, event); }
}
