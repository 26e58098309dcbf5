/*
 * Handles the reply to the search request that ResultCallback builds in mode 1. The JSON text is
 * parsed into a map, and one entry of it is read again as a list of maps and appended to
 * SearchAppActivity's list. The refresh indicator and the list view are then updated. A parse
 * failure and a request error both go to onError, which hands the error to the UI thread.
 */
package com.dradadex.app;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class SearchResultCallback extends ResponseConverter {
public final ResultCallback resultCallback;

    public SearchResultCallback(ResultCallback resultCallback) {
        super(1);
    this.resultCallback = resultCallback;
    }

    /**
     * Uses the same hex and chained XOR scheme as ResultCallback's decoders, with 0x01 for the
     * first byte and 0x6f as the chaining key.
     */
    public static String decode(String hexString) {
        try {
            int len = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(hexChars[i * 2]) << 4) | "0123456789abcdef".indexOf(hexChars[(i * 2) + 1])));
            }
            byte key = 0x6f;
            byte prev = (byte) (bytes[0] ^ 0x01);
            bytes[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ bytes[i] ^ key);
                bytes[i] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(Object str) {
    final String string = (String) str;
    final SearchAppActivity searchAppActivity = (SearchAppActivity) resultCallback.activity;
        try {
        UiUtils.loadingDialog.dismiss();
        SearchAppActivity.setMap(searchAppActivity, (HashMap)new Gson().fromJson(string , new TypeToken<HashMap<String, Object>>() {}.getType()));
        // The entry is turned back into JSON and parsed again so it comes out as a list of
        // string-keyed maps. A missing entry becomes JSON null and parses to null, so the addAll
        // below throws NullPointerException, which is caught.
        SearchAppActivity.setList(searchAppActivity, (ArrayList)new Gson().fromJson(new Gson().toJson(SearchAppActivity.getMap(searchAppActivity).get(decode("757e7263"))) , new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()));
        // The results are appended, so items already in the activity's list are kept.
        SearchAppActivity.getListmap(searchAppActivity).addAll(SearchAppActivity.getList(searchAppActivity));
        searchAppActivity.binding.srl.finishRefresh(true);
        searchAppActivity.binding.rv.setVisibility(View.VISIBLE);
        }catch (JsonSyntaxException | NullPointerException e){
    e.printStackTrace();
    // A parse failure ends the search as failed (onError), and no list is built.
    onError(e);
    return;
        }
        // The UI step gets the original payload.
        final String str2 = (String) resultCallback.payload;
        searchAppActivity.runOnUiThread(new androidx.constraintlayout.motion.widget.ufeddu628u640u642_2(11, this, str2));
    }

    @Override
    public final void onError(Exception exc) {
        final SearchAppActivity searchAppActivity = (SearchAppActivity) resultCallback.activity;
        // Passes selector 12, this callback and the exception to the UI thread. This path does not
        // close the loading dialog.
        searchAppActivity.runOnUiThread(new androidx.constraintlayout.motion.widget.ufeddu628u640u642_2(12, this, exc));
    }
}
