/*
 * Handles the reply to the hot-search request. On success it parses the JSON text into a map and
 * stores it on HotSearchActivity, pulls one entry back out as a list of maps, stores that list on
 * the activity too, and binds it to the recycler view through a new HotSearchAdapter. The adapter
 * is built from the list just read back through the activity's getter. Both onSuccess and
 * onFailure end the pull-to-refresh, and they report success only when parsing and binding both
 * finish.
 */
package com.dradadex.xk.activity.tools;

import androidx.core.view.inputmethod.ufeddu628u640u642_2;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.HotSearchAdapter;
import com.dradadex.download.utils.ResponseConverter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public final class HotSearchCallback extends ResponseConverter {
    public final HotSearchActivity activity;

    public HotSearchCallback(HotSearchActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * Reads the input as lowercase hex, two characters per byte; an odd last character is dropped
     * because len rounds down. It then undoes a chained XOR: the first byte is XORed with a fixed
     * key, and each later byte with the already-decoded previous byte and a second constant. The
     * bytes are read as UTF-8. An empty input makes b[0] throw, which is caught and gives "". A
     * character outside 0-9a-f makes indexOf return -1, which yields a wrong byte without raising
     * an error.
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
            b[0] ^= 0x25;
            for (int i = 1; i < len; i++) {
                b[i] ^= b[i - 1] ^ 110;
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
        final HotSearchActivity a = activity;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<HashMap<String, Object>>() {
            }.getType();
            // The whole reply map is kept on the activity, and the next steps read it back through
            // getMap.
            HotSearchActivity.setMap(a, gson.fromJson(json, type));
            String url = decode("416b7b7b");
            gson = new Gson();
            // Re-serialising the chosen entry and parsing it again turns Gson's untyped nested
            // value into the typed list. If the entry is missing, this serialises null, and the
            // list set below becomes null.
            json = gson.toJson(HotSearchActivity.getMap(a).get(url));
            type = new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType();

            HotSearchActivity.setListmap(a, gson.fromJson(json, type));

            TransitionManager.beginDelayedTransition(a.binding.rv, new AutoTransition());
            HotSearchAdapter hotSearchAdapter = new HotSearchAdapter(HotSearchActivity.getListmap(a));
            hotSearchAdapter.setOnItemClickListener(new ufeddu628u640u642_2(17, this));
            a.binding.rv.setAdapter(hotSearchAdapter);
            // Reached only when every step above succeeded.
            a.binding.srl.finishRefresh(true);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            // A malformed reply, or a null map from an empty body, lands here and marks the
            // refresh as failed.
            a.binding.srl.finishRefresh(false);
        }
    }

    @Override
    public void onFailure(Exception e) {
        final HotSearchActivity a = activity;
        a.binding.srl.finishRefresh(false);
    }
}
