/*
 * Reads and edits the favorites list. getFavorites parses the stored JSON into a list of maps.
 * removeFavorite loads that list, drops the first entry whose ID key matches, and writes the whole
 * list back. decryptString supplies the preference key and the map key at every call.
 */
package com.dradadex.download.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.application.Application;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Favorites are kept as one JSON list of maps in Application.sharedPreferences under a single key.
 */
public abstract class FavoriteUtils {

    static {
        decryptString("5859494872614e5f70665848464244424e49");
    }

    // Hex-decodes the input, then undoes the chained XOR.
    public static String decryptString(String str) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                int low = "0123456789abcdef".indexOf(chars[pos + 1]);
                bytes[i] = (byte) (high | low);
            }
            byte xorKey = (byte) 0x5f;
            bytes[0] ^= (byte) 0x2d;
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ xorKey);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * IDs are compared as strings through String.valueOf. Gson reads JSON numbers in Object slots
     * as Double, so a stored numeric ID 5 compares as "5.0". A missing ID key compares as "null".
     * With no match nothing is written.
     */
    public static void removeFavorite(String targetId) {
        ArrayList favorites = getFavorites();
        for (int i = 0; i < favorites.size(); i++) {
            HashMap item = (HashMap) favorites.get(i);
            String itemId = String.valueOf(item.get(decryptString("585841")));
            if (itemId.equals(targetId)) {
                // Returning right after the removal means the loop never continues over shifted
                // indices. The save uses apply(), which commits asynchronously.
                favorites.remove(i);
                String jsonString = new Gson().toJson(favorites);
                Application.sharedPreferences.edit().putString(decryptString("5859494872614e5f70665848464244424e49"), jsonString).apply();
                return;
            }
        }
    }


    /**
     * An absent or empty stored value and unparsable JSON both give a fresh empty list, and the
     * parse error is swallowed without logging.
     */
    public static ArrayList getFavorites() {
        String jsonString = Application.sharedPreferences.getString(decryptString("5859494872614e5f70665848464244424e49"), "");
        if (TextUtils.isEmpty(jsonString)) {
            return new ArrayList<>();
        }
        try {
            Type type = new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType();
            Gson gson = new Gson();
            return gson.fromJson(jsonString, type);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }


}
