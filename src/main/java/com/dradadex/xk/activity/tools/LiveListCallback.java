/*
 * Handles the reply to the live-list request. It closes the shared loading dialog, parses the JSON
 * into a local map, extracts one entry as a list of maps, and binds that list to the activity's
 * recycler view through a LiveListAdapter. Unlike the hot-search callback, it stores nothing on
 * the activity.
 */
package com.dradadex.xk.activity.tools;

import androidx.core.view.inputmethod.ufeddu628u640u642_2;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.LiveListAdapter;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public final class LiveListCallback extends ResponseConverter {
    public final LiveListActivity activity;

    public LiveListCallback(LiveListActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * Uses the same hex-plus-chained-XOR scheme as the other decode helpers, but with its own two
     * constants, so strings encoded for another class do not decode correctly here.
     */
    public static String decode(String str) {
        try {
            int len = str.length() / 2;
            char[] buffer = str.toCharArray();
            byte[] b = new byte[len];
            int offset = 0;
            for (int i = 0; i < len; i++) {
                offset = "0123456789abcdef".indexOf(buffer[i * 2]) << 4;
                offset |= "0123456789abcdef".indexOf(buffer[i * 2 + 1]);
                b[i] = (byte) offset;
            }
            b[0] ^= 0xa;
            for (int i = 1; i < len; i++) {
                b[i] ^= b[i - 1] ^ 105;
            }
            return new String(b, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onSuccess(Object object) {
        String json = (String) object;
        final LiveListActivity a = activity;
        // The dialog is dismissed before parsing starts, so it closes whatever the parse outcome.
        UiUtils.loadingDialog.dismiss();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<HashMap<String, Object>>() {}.getType();
            HashMap<String, Object> map = gson.fromJson(json, type);
            String url = decode("707b747e64");
            gson = new Gson();
            // The round trip through toJson and fromJson converts the untyped nested value into
            // the list type declared just below.
            json = gson.toJson(map.get(url));
            type = new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType();

            ArrayList<HashMap<String, Object>> list = gson.fromJson(json, type);

            // The transition is rooted at the whole layout, not only at the list, so size changes
            // elsewhere on screen animate too.
            TransitionManager.beginDelayedTransition(a.binding.getRoot(), new AutoTransition());
            LiveListAdapter liveListAdapter = new LiveListAdapter(list);
            liveListAdapter.setOnItemClickListener(new ufeddu628u640u642_2(21, this));
            a.binding.rv.setAdapter(liveListAdapter);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        UiUtils.loadingDialog.dismiss();
    }
}
