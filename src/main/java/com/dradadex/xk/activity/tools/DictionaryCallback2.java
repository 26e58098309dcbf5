/*
 * Handles a dictionary lookup response: it dismisses the shared loading dialog, parses the JSON
 * body into DictionaryActivity's map, copies the entry list out of that map into the activity's
 * list, and shows the list through a new DictionaryAdapter. The list is cleared and any attached
 * adapter notified before parsing, so a malformed body leaves an empty list rather than the
 * previous results. A failed request only closes the loading dialog.
 */
package com.dradadex.xk.activity.tools;

import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.xk.adapter.DictionaryAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The second kind of dictionary answer (ResultCallback 0): a list of entries, each a row; a row's
 * pronunciation plays on click.
 */
public final class DictionaryCallback2 extends ResponseConverter {
    public final ResultCallback parent;

    public DictionaryCallback2(ResultCallback resultCallback) {
        super(1);
        parent = resultCallback;
    }

    /** The decoder's constants are not in the tree: its keys stay hidden (""). */
    public static String decode(String hex) {
        return "";
    }

    @Override
    public void onSuccess(Object o) {
        UiUtils.loadingDialog.dismiss();
        DictionaryActivity activity = (DictionaryActivity) parent.owner;
        try {
            // Clearing first and notifying the adapter already attached keeps it in step with the
            // emptied list before any parsing can throw.
            DictionaryActivity.getListmap(activity).clear();
            if (activity.binding.rv.getAdapter() != null) {
                activity.binding.rv.getAdapter().notifyDataSetChanged();
            }
            DictionaryActivity.setMap(activity, new Gson().fromJson((String) o, new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            // The value is serialized and parsed again so that Gson's untyped Object becomes a
            // list of maps; a missing key gives the JSON text null, which parses back to null and
            // is skipped below.
            ArrayList<HashMap<String, Object>> entries = new Gson().fromJson(new Gson().toJson(DictionaryActivity.getMap(activity).get(decode(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            if (entries != null) {
                DictionaryActivity.getListmap(activity).addAll(entries);
            }
            // The transition starts before the visibility and adapter change, so both are
            // animated.
            TransitionManager.beginDelayedTransition(activity.binding.getRoot(), new AutoTransition());
            activity.binding.rv.setVisibility(View.VISIBLE);
            // A fresh adapter is built on every response over the same list object the activity
            // holds.
            DictionaryAdapter adapter = new DictionaryAdapter(DictionaryActivity.getListmap(activity));
            adapter.setmOnItemClickListener(new androidx.core.view.inputmethod.ufeddu628u640u642_2(11, this));
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception e) {
        UiUtils.loadingDialog.dismiss();
    }
}
