/*
 * Handles the string response of an app search. On success it dismisses the shared loading dialog,
 * parses the JSON into a map stored on the search activity, and pulls one entry of that map out as
 * a list of row maps. It then shows those rows in the activity's RecyclerView with a slide-in
 * animation. The activity and a mode both come from the SearchSubmitHandler passed in, and the
 * mode is handed on to the item click listener. On error only the loading dialog is dismissed, so
 * the previous list stays on screen.
 */
package com.dradadex.app;

import android.view.Gravity;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.AppListAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class SearchAppResultCallback extends ResponseConverter {

    public final SearchSubmitHandler holder;

    /**
     * Turns a lowercase hex string into bytes, two characters per byte, then undoes a chained XOR.
     * Byte 0 is XORed with a fixed seed, and each later byte with the already restored byte before
     * it and a fixed key; the result is read as UTF-8. For input "0a1b", len is 2 and the raw
     * bytes are 0x0a and 0x1b before the XOR step. An odd trailing character is ignored. An empty
     * input throws on bytes[0], which is caught, so the empty string is returned.
     */
    public static String decode(String hexString) {
        try {
            int len = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(hexChars[pos]) << 4 | "0123456789abcdef".indexOf(hexChars[pos + 1]));
            }
            byte key = 0x7c;
            bytes[0] = (byte) (bytes[0] ^ 0x69);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public SearchAppResultCallback(SearchSubmitHandler holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public final void onSuccess(Object result) {
        String response = (String) result;
        UiUtils.loadingDialog.dismiss();
        SearchSubmitHandler handler = holder;
        // The activity is reached through the holder, so the parsed data lands on the screen that
        // submitted the search.
        SearchAppActivity activity = handler.activity;
        SearchAppActivity.setMap(activity, (HashMap) new Gson().fromJson(response,
                new TypeToken<HashMap<String, Object>>() {
                }.getType()));
        // The chosen entry is written back to JSON and parsed again so that Gson produces a typed
        // list of maps rather than its default untyped structure.
        SearchAppActivity.setListmap(activity,
                (ArrayList) new Gson()
                .fromJson(new Gson().toJson(SearchAppActivity.getMap(activity).get(decode("00616d74"))),
                new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType()));
        // The transition is begun before setAdapter so the new rows slide in.
        TransitionManager.beginDelayedTransition(activity.binding.rv,
                new Slide(Gravity.BOTTOM).setDuration(400L));
        // The adapter is built from the list just stored on the activity, so it shows this
        // response's rows only.
        BaseAdapter<HashMap<String, Object>> adapter = new AppListAdapter(SearchAppActivity.getListmap(activity));
        int mode = handler.mode;
        // The click listener receives the handler's mode and this callback, through which holder
        // and its activity stay reachable.
        adapter.setOnItemClickListener(new com.google.android.material.sidesheet.u641u645u636ufe9d_2(mode, this));
        activity.binding.rv.setAdapter(adapter);
    }

    @Override
    public final void onError(Exception e) {
        UiUtils.loadingDialog.dismiss();
    }
}
