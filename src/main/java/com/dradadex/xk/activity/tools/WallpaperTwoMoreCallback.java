/*
 * Handles the reply to a load-more in WallpaperTwoActivity. It parses the page, descends into the
 * nested object that holds the wallpapers, appends them to the activity's listmap and tells the
 * list's adapter which rows are new. The activity's map is replaced twice, first by the whole
 * reply and then by the nested object. The load-more footer ends as done on success, and as failed
 * on any exception or in onFailure.
 */
package com.dradadex.xk.activity.tools;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.databinding.ActivityWallpaperTwoBinding;
import com.dradadex.download.utils.ResponseConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/** Load-more of WallpaperTwoActivity: appends the next page to its list (as VideoWallpaperCallback does for its list). */
public final class WallpaperTwoMoreCallback extends ResponseConverter {
    public final WallpaperTwoActivity activity;

    public WallpaperTwoMoreCallback(WallpaperTwoActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ActivityWallpaperTwoBinding binding = activity.binding;
        Gson gson = new Gson();
        try {
            // The page's keys are those of the first page (WallpaperTwoCallback).
            WallpaperTwoActivity.setMap(activity, gson.fromJson((String) result, new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            // map is narrowed to the nested object, so after this call it no longer holds the
            // whole reply.
            WallpaperTwoActivity.setMap(activity, gson.fromJson(gson.toJson(WallpaperTwoActivity.getMap(activity).get(WallpaperTwoCallback.decode("083e3f"))), new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            // Read through JSON again so the list holds typed HashMaps. A missing entry gives
            // null, addAll then throws, and the catch turns that into a failed load.
            ArrayList<HashMap<String, Object>> moreList = gson.fromJson(gson.toJson(WallpaperTwoActivity.getMap(activity).get(WallpaperTwoCallback.decode("0c3a3e2f34232b24"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            // Appended in place, so the existing rows keep their positions.
            WallpaperTwoActivity.getListmap(activity).addAll(moreList);
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            // Inserted rows start at the old size: with 30 rows and a page of 30 the size becomes
            // 60, so rows 30 to 59 are announced.
            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(WallpaperTwoActivity.getListmap(activity).size() - moreList.size(), moreList.size());
            binding.srl.finishLoadMore(true);
        } catch (Exception e) {
            e.printStackTrace();
            binding.srl.finishLoadMore(false);
        }
    }

    @Override
    public void onFailure(Exception e) {
        // A failed request leaves the list unchanged.
        activity.binding.srl.finishLoadMore(false);
    }
}
