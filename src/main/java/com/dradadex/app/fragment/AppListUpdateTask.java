/*
 * Runs one of three follow-up actions chosen by kind, casting target and payload to the types that
 * branch expects. Kind 0 wires a new AppListAdapter and layout manager into the list's
 * RecyclerView, counts new items through AppUpdateTracker, reports that count to the fragment's
 * badge listener and applies a deferred layout change. Kind 1 reloads the fragment's list, and any
 * other kind sends a request for a URL whose response goes to a RefreshListener bound to a
 * SniffWebViewClient. A target or payload of the wrong type for the kind fails with
 * ClassCastException inside run.
 */
package com.dradadex.app.fragment;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dradadex.app.ActivityCallback;
import com.dradadex.app.RefreshListener;
import com.dradadex.xk.activity.tools.ToolsDispatchCallback;
import com.dradadex.xk.adapter.AppListAdapter;
import com.dradadex.xk.databinding.FragmentAppListBinding;
import com.dradadex.download.utils.AppUpdateTracker;

public final class AppListUpdateTask implements Runnable {

    /**
     * Selects the branch in run: 0 and 1 are specific cases, and every other value falls to the
     * URL-request branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public AppListUpdateTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AppListLoadCallback appListLoadCallback = (AppListLoadCallback) target;
                FragmentAppListBinding fragmentAppListBinding = (FragmentAppListBinding) payload;
                AppListFragment appListFragment = appListLoadCallback.holder.fragment;
                appListFragment.appListAdapter = new AppListAdapter(AppListFragment.getListmap(appListFragment));
                appListFragment.appListAdapter.setLinear(AppListFragment.isLinear(appListFragment));
                // Item clicks go through ToolsDispatchCallback with code 19 and the load callback,
                // so the click handler can reach the same fragment holder.
                appListFragment.appListAdapter.setOnItemClickListener(new ToolsDispatchCallback(19, appListLoadCallback));
                if (AppListFragment.isLinear(appListFragment)) {
                    fragmentAppListBinding.rv.setLayoutManager(new LinearLayoutManager(appListFragment.getContext()));
                } else {
                    // Grid mode uses two vertical columns; GAP_HANDLING_NONE stops the layout
                    // manager from moving items between columns to close gaps.
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                    fragmentAppListBinding.rv.setLayoutManager(staggeredGridLayoutManager);
                }
                // The adapter is attached after the layout manager is set, so the first layout
                // pass already uses the chosen mode.
                fragmentAppListBinding.rv.setAdapter(appListFragment.appListAdapter);
                int countNewItems = AppUpdateTracker.countNewItems(appListFragment.requireContext(), AppListFragment.getPosition(appListFragment), AppListFragment.getList(appListFragment));
                String tag = AppListLoadCallback.decode("391c2d1108372a1f193e2b27252637");
                StringBuilder builder = new StringBuilder(AppListLoadCallback.decode("2812313730302b2c7937")).append(AppListFragment.getPosition(appListFragment));
                String countLabel = AppListLoadCallback.decode("542143063f7a78283928383c3b6437");
                StringBuilder builderWithCount = builder.append(countLabel).append(countNewItems);
                String listenerLabel = AppListLoadCallback.decode("54214108372a3c26263a6537");
                // The ternary appends true or false depending only on whether a badge listener is
                // set, so the log shows which of the next two branches runs.
                String message = builderWithCount.append(listenerLabel).append(AppListFragment.getBadgeListener(appListFragment) == null ? false : true).toString();
                String warnTag = AppListLoadCallback.decode("391c2d1108372a1f193e2b27252637");
                Log.d(tag, message);
                // Without a listener the count is delivered nowhere; only a warning carrying the
                // list position is logged.
                if (AppListFragment.getBadgeListener(appListFragment) != null) {
                    AppListFragment.getBadgeListener(appListFragment).onBadgeUpdate(AppListFragment.getPosition(appListFragment), countNewItems);
                } else {
                    Log.w(warnTag, AppListLoadCallback.decode("3a0e282e2f686128372a3c26263a7f64377e6336342d616b24307f7d32313730302b2c63") + AppListFragment.getPosition(appListFragment));
                }
                // The pending flag is cleared before callApplyLayoutType runs, so a deferred
                // layout change is applied once per load.
                if (AppListFragment.isPendingApplyLayout(appListFragment)) {
                    AppListFragment.clearPendingApplyLayout(appListFragment);
                    AppListFragment.callApplyLayoutType(appListFragment);
                }
                return;
            case 1:
                AppListFragment.reloadAppList((AppListFragment) target, (FragmentAppListBinding) payload);
                return;
            default:
                SniffWebViewClient sniffWebViewClient = (SniffWebViewClient) target;
                String url = (String) payload;
                ActivityCallback.request(url, null, null).enqueue(new RefreshListener(sniffWebViewClient, url, 4));
                return;
        }
    }
}
