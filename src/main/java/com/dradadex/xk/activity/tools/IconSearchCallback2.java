/*
 * Loads the first page of icon search results into IconSearchActivity. The JSON response is parsed
 * into a map, and a nested object under one decoded key replaces it as the activity's result map.
 * A list under a second key becomes the icon list, which a new IconSearchAdapter displays.
 * IconSearchLoadMoreCallback later appends to the activity's icon list and notifies the adapter
 * set here, so its responses fail until this callback has set one.
 */
package com.dradadex.xk.activity.tools;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.IconSearchAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

public final class IconSearchCallback2 extends ResponseConverter {
    public final IconSearchActivity activity;

    public IconSearchCallback2(IconSearchActivity activityReference) {
        super(1);
        this.activity = activityReference;
    }

    // Hex-decodes the input, then undoes a chained XOR.
    public static String decode(String encodedData) {
        try {
            byte[] decodedBytes = new byte[encodedData.length() / 2];
            char[] chars = encodedData.toCharArray();
            for (int i = 0; i < decodedBytes.length; i++) {
                decodedBytes[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            byte key = 80;
            byte previous = (byte) (decodedBytes[0] ^ 0x6d);
            decodedBytes[0] = previous;
            for (int i = 1; i < decodedBytes.length; i++) {
                previous = (byte) (previous ^ decodedBytes[i] ^ key);
                decodedBytes[i] = previous;
            }
            return new String(decodedBytes, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(Object response) {
        String responseString = (String) response;
        IconSearchActivity iconSearchActivity = this.activity;
        // The loading dialog is dismissed before parsing, so it closes even when the JSON is
        // invalid.
        UiUtils.loadingDialog.dismiss();

        try {
            IconSearchActivity.setResultMap(iconSearchActivity, new Gson().fromJson(responseString, new TypeToken<HashMap<String, Object>>() {}.getType()));
            Object dataList = IconSearchActivity.getResultMap(iconSearchActivity).get(IconSearchCallback2.decode("09554545"));
            // The toJson/fromJson round trip turns the untyped nested value into a HashMap; the
            // outer map is replaced, so only the nested object stays on the activity.
            IconSearchActivity.setResultMap(iconSearchActivity, new Gson().fromJson(new Gson().toJson(dataList), new TypeToken<HashMap<String, Object>>() {}.getType()));
            IconSearchActivity.setIconList(iconSearchActivity, new Gson().fromJson(new Gson().toJson(IconSearchActivity.getResultMap(iconSearchActivity).get(IconSearchCallback2.decode("045a5c514d"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()));
            TransitionManager.beginDelayedTransition(iconSearchActivity.binding.getRoot(), new AutoTransition());
            // A new adapter is built on every first-page load, replacing any previous one on the
            // RecyclerView.
            BaseAdapter<HashMap<String, Object>> adapter = new IconSearchAdapter(IconSearchActivity.getIconList(iconSearchActivity));
            adapter.setOnItemClickListener(new androidx.core.view.inputmethod.ufeddu628u640u642_2(18, this));
            iconSearchActivity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException exception) {
            // On malformed JSON the RecyclerView keeps whatever adapter it already had.
            exception.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        // A request failure only closes the loading dialog.
        UiUtils.loadingDialog.dismiss();
    }
}
