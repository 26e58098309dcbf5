/*
 * Handles the search response for the music activity. On success it closes the shared loading
 * dialog, parses the JSON string into a map, pulls a list of row maps out of it, and installs a
 * new adapter on the recycler view with an animated transition. Row taps go to DispatchCallback
 * code 5 and "more" clicks go to ufeddu628u640u642_2 code 25, and both hold this callback. A
 * failure only logs and closes the dialog.
 */
package com.dradadex.xk.activity.tools;

import android.transition.AutoTransition;
import android.transition.TransitionManager;

import androidx.core.view.inputmethod.ufeddu628u640u642_2;

import com.dradadex.app.DispatchCallback;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.xk.adapter.MusicNeteaseAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The song list of MusicNeteaseActivity's search: parses the list and shows it; a tapped song
 * plays (DispatchCallback 5), a song's "more" asks for its details (MusicNeteaseAdapter).
 */
public final class NeteaseSearchCallback extends ResponseConverter {
    public final MusicNeteaseActivity activity;
    public final MusicNeteaseActivity owner;

    public NeteaseSearchCallback(MusicNeteaseActivity activity) {
        super(1);
        this.activity = activity;
        this.owner = activity;
    }

    // Hidden string: gives "" at run time, as the tree's other decoders do.
    public static String decode(String hex) {
        return "";
    }

    @Override
    public void onSuccess(Object object) {
        // The dialog is closed before parsing, so it also closes when parsing throws and the catch
        // only logs.
        UiUtils.loadingDialog.dismiss();
        try {
            Gson gson = new Gson();
            HashMap<String, Object> map = gson.fromJson((String) object, new TypeToken<HashMap<String, Object>>() {}.getType());
            // The nested value is written back to JSON and parsed again with a list type, because
            // Gson gives values inside a HashMap<String, Object> as generic objects, not as a
            // typed list of maps.
            ArrayList<HashMap<String, Object>> list = gson.fromJson(gson.toJson(map.get(decode(""))),
                    new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            // The transition must start before setAdapter so that the swap of rows is animated.
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            MusicNeteaseAdapter adapter = new MusicNeteaseAdapter(list);
            adapter.setOnItemClickListener(new DispatchCallback(5, this, adapter));
            adapter.setOnMoreClickListener(new ufeddu628u640u642_2(25, this));
            activity.binding.rv.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        UiUtils.loadingDialog.dismiss();
    }
}
