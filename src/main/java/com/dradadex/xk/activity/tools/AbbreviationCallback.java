/*
 * Rebuilds the activity's item list from a network response and shows it in a two-column staggered
 * grid. The response has its outer characters stripped and is parsed with Gson into a map. A list
 * of strings under a decoded key becomes the items, each wrapped in its own single-entry map. The
 * item map and list are activity state reached through static accessors, so every success rebuilds
 * them from scratch. Both callbacks first dismiss the shared UiUtils.loadingDialog.
 */
package com.dradadex.xk.activity.tools;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.AbbreviationAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

public final class AbbreviationCallback extends ResponseConverter {
    public final AbbreviationActivity activity;

    public AbbreviationCallback(AbbreviationActivity activityReference) {
        super(1);
        this.activity = activityReference;
    }

    // Hex-decodes the input, then undoes a chained XOR.
    public static String decode(String encodedData) {
        try {
            // Two hex characters make one byte, so an odd-length input drops its last character; a
            // character outside lowercase hex gives indexOf -1 and yields a wrong byte rather than
            // an error.
            byte[] decodedBytes = new byte[encodedData.length() / 2];
            char[] chars = encodedData.toCharArray();
            for (int i = 0; i < decodedBytes.length; i++) {
                decodedBytes[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            byte key = 80;
            // Each output byte is the previous output XOR the current raw byte XOR the key, so the
            // first byte needs a fixed seed instead: for raw bytes r0, r1 the result is r0^0x2e,
            // then (r0^0x2e)^r1^80.
            byte previous = (byte) (decodedBytes[0] ^ 0x2e);
            decodedBytes[0] = previous;
            for (int i = 1; i < decodedBytes.length; i++) {
                previous = (byte) (previous ^ decodedBytes[i] ^ key);
                decodedBytes[i] = previous;
            }
            return new String(decodedBytes, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            // Any failure, such as empty input making index 0 out of range, yields an empty string
            // rather than an exception.
            return "";
        }
    }

    @Override
    public final void onSuccess(Object response) {
        String responseString = (String) response;
        UiUtils.loadingDialog.dismiss();
        AbbreviationActivity abbreviationActivity = this.activity;

        // Clearing before parsing means a response that fails to parse leaves an empty list
        // instead of the previous results.
        AbbreviationActivity.getItemMap(abbreviationActivity).clear();
        AbbreviationActivity.getItemList(abbreviationActivity).clear();

        try {
            // The response is wrapped in one extra character on each side.
            HashMap<String, Object> dataMap = new Gson().fromJson(responseString.substring(1, responseString.length() - 1), new TypeToken<HashMap<String, Object>>() {}.getType());
            // If the key is absent, toJson(null) gives "null" and fromJson returns null, which is
            // treated as an empty list.
            ArrayList<String> nameList = new Gson().fromJson(new Gson().toJson(dataMap.get(AbbreviationCallback.decode("5a56435f4d"))), new TypeToken<ArrayList<String>>() {}.getType());
            if (nameList == null) {
                nameList = new ArrayList<>();
            }

            for (String name : nameList.toArray(new String[0])) {
                // A fresh map per name keeps list entries distinct; reusing one map would make
                // every row hold the last name.
                AbbreviationActivity.setItemMap(abbreviationActivity, new HashMap<>());
                AbbreviationActivity.getItemMap(abbreviationActivity).put(AbbreviationCallback.decode("405f5c58"), name);
                AbbreviationActivity.getItemList(abbreviationActivity).add(AbbreviationActivity.getItemMap(abbreviationActivity));
            }

            TransitionManager.beginDelayedTransition(abbreviationActivity.binding.rv, new AutoTransition());
            abbreviationActivity.binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            BaseAdapter<HashMap<String, Object>> adapter = new AbbreviationAdapter(AbbreviationActivity.getItemList(abbreviationActivity));
            adapter.setOnItemClickListener(new androidx.core.view.inputmethod.ufeddu628u640u642_2(8, this));
            abbreviationActivity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException exception) {
            exception.printStackTrace();
            // On a parse error the adapter, if one is set, is told to redraw after the clearing
            // above.
            if (abbreviationActivity.binding.rv.getAdapter() != null) {
                abbreviationActivity.binding.rv.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        // A request failure only closes the loading dialog and leaves the current list as it was.
        UiUtils.loadingDialog.dismiss();
    }
}
