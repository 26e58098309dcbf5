/*
 * Handles the reply to VideoWallpaperOneActivity's category request. It closes the loading dialog,
 * parses the JSON body into the activity's map, pulls one entry out as a list of maps and shows
 * that list in a WallOneAdapter on the activity's list. The parsed data goes back through the
 * activity's static setters, so the activity owns the state and this callback only fills it. A
 * failed request or malformed JSON only closes the dialog.
 */
package com.dradadex.xk.activity.tools;

import android.content.Context;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.xk.adapter.WallOneAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/** The categories of VideoWallpaperOneActivity: fills its list and opens a category (ToolsDispatchCallback 12). */
public final class VideoWallpaperCategoryCallback extends ResponseConverter {
    public final VideoWallpaperOneActivity activity;
    public final Context context;

    public VideoWallpaperCategoryCallback(VideoWallpaperOneActivity activity) {
        super(1);
        this.activity = activity;
        this.context = activity.context;
    }

    /** The keys' decoder constants are not in the tree: the keys stay hidden (""). */
    public static String decode(String hex) {
        return "";
    }

    @Override
    public void onSuccess(Object o) {
        // The dialog closes first, so it goes away even when the body fails to parse.
        UiUtils.loadingDialog.dismiss();
        try {
            VideoWallpaperOneActivity.setMap(activity, new Gson().fromJson((String) o, new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            // Gson reads nested objects inside a HashMap<String, Object> as generic maps. The
            // entry is therefore written back to JSON and read again to get a typed list of
            // HashMaps, and a missing entry comes back as a null list.
            VideoWallpaperOneActivity.setListmap(activity, new Gson().fromJson(new Gson().toJson(VideoWallpaperOneActivity.getMap(activity).get(decode(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            // Starting the transition before setAdapter animates the list's change from empty to
            // filled.
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new WallOneAdapter(VideoWallpaperOneActivity.getListmap(activity));
            adapter.setOnItemClickListener(new ToolsDispatchCallback(12, this));
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException e) {
            // Only JSON syntax errors are caught, and whatever was set before the failure stays
            // set.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception e) {
        // On a failed request the list stays as it was; only the dialog closes.
        UiUtils.loadingDialog.dismiss();
    }
}
