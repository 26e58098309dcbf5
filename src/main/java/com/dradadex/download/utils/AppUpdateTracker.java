/*
 * Compares a freshly fetched list of map items with a JSON copy kept in SharedPreferences for each
 * type, returns how many items count as new, and logs each decision. countNewItems reads the
 * stored list through Gson. It returns DEFAULT_RESULT when both lists hold the same IDs position
 * by position. Otherwise it counts marker-tagged items in the latest list, and it falls back to an
 * ID-set difference only when that count is zero and a stored list exists. Every key, preference
 * name and log text goes through decryptString, and the stored copy is only read here.
 */
package com.dradadex.download.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public abstract class AppUpdateTracker {

    static {
        decryptString("4d7e6f40456a7b6a7a7e5544697c6d676178");
        decryptString("4d7e6f405c6a756844");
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
            byte xorKey = (byte) 0x6f;
            bytes[0] ^= (byte) 0x2c;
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
     * Returns 0 for a null context or a null or empty list. Elements are cast to raw HashMap, so
     * any other element type in latest throws ClassCastException.
     */
    public static int countNewItems(Context context, int type, ArrayList latest) {
        int newCount = DEFAULT_RESULT;
        if (context == null || latest == null || latest.isEmpty()) {
            Log.d(decryptString("6d5e6f4a4a7b6a7a7e5e497c6d676178"), decryptString("7c5073757272696e21") + type + decryptString("16752c79686f786475574a75683b26753c2174766f2320723d2a67726b62"));
            return DEFAULT_RESULT;
        }
        Log.d(decryptString("6d5e6f4a4a7b6a7a7e5e497c6d676178"), decryptString("7c5073757272696e21") + type + decryptString("16752c79686f786475574a75683b3c757c702a7272") + latest.size());
        String keyStorage = decryptString("4d7e6f405c6a756844");

        ArrayList stored;
        SharedPreferences prefs = context.getSharedPreferences(decryptString("4d7e6f40456a7b6a7a7e5544697c6d676178"), Context.MODE_PRIVATE);
        // The key is the fixed prefix followed by the type number, so each type value, for example
        // 3 and 30, reads its own stored list.
        String rawJson = prefs.getString(keyStorage + type, null);
        if (TextUtils.isEmpty(rawJson)) {
            stored = new ArrayList<>();
        } else {
            // Malformed JSON falls back to an empty stored list, which later takes the
            // no-stored-list branch.
            try {
                Type listType = new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType();
                stored = new Gson().fromJson(rawJson, listType);
            } catch (Exception e) {
                e.printStackTrace();
                stored = new ArrayList<>();
            }
        }
        // Equal sizes with identical IDs at every index mean nothing changed, and 0 is returned
        // without looking at any text. A size difference skips this check. Example: stored IDs
        // a,b,c against latest a,b,d break at index 2 and go on.
        if (!stored.isEmpty() && stored.size() == latest.size()) {
            boolean needsRebuild = false;
            for (int i = 0; i < stored.size(); i++) {
                String storedId = String.valueOf(((HashMap) stored.get(i)).get(decryptString("4562")));
                String newId = String.valueOf(((HashMap) latest.get(i)).get(decryptString("4562")));
                if (!storedId.equals(newId)) {
                    needsRebuild = true;
                    break;
                }
            }
            if (!needsRebuild) {
                Log.d(decryptString("6d5e6f4a4a7b6a7a7e5e497c6d676178"), decryptString("7c5073757272696e21") + type + decryptString("16752c79686f7864753b236a75683b2e6271786b6a72363970637d7d6e"));
                return DEFAULT_RESULT;
            }
        }

        // The first pass counts latest items whose text field contains either of two markers and
        // does not contain a third, excluded marker. String.valueOf makes a missing text field the
        // string "null".
        for (Object entry : latest) {
            HashMap item = (HashMap) entry;
            String text = String.valueOf(item.get(decryptString("58726b67")));
            if (!(text.contains(decryptString("c90261001462")) || text.contains(decryptString("c93a50061e4e"))) || text.contains(decryptString("ca1f7e0c30623c2e72"))) {
                continue;
            }
            newCount++;
            Log.d(decryptString("6d5e6f4a4a7b6a7a7e5e497c6d676178"), decryptString("7c5073757272696e21") + type + decryptString("167509467574652b3b74646a77363a6a7b6a7a7e3075") + item.get(decryptString("426063675551626f")) + decryptString("00633b726b673075") + text);
        }

        // With no stored list there is nothing to diff, so the marker count, possibly 0, is the
        // result.
        if (stored.isEmpty()) {
            Log.d(decryptString("6d5e6f4a4a7b6a7a7e5e497c6d676178"), decryptString("7c5073757272696e21") + type + decryptString("16752960746e683b236c616a27633b74646a77363a6a7b6a7a7e793c7272") + newCount);
            return newCount;
        }
        // A positive marker count is returned before any ID comparison.
        if (newCount > 0) {
            Log.d(decryptString("6d5e6f4a4a7b6a7a7e5e497c6d676178"), decryptString("7c5073757272696e21") + type + decryptString("16751b54646a77363a6a7b6a7a7e793c7272") + newCount);
            return newCount;
        }

        // Only when no marker item was found is the ID difference used. The known set holds the
        // IDs of stored items, leaving out one reserved ID value and items carrying the excluded
        // marker.
        HashSet<String> oldIds = new HashSet<>();
        for (Object entry : stored) {
            HashMap item = (HashMap) entry;
            String itemId = String.valueOf(item.get(decryptString("4562")));
            String itemText = String.valueOf(item.get(decryptString("58726b67")));
            if (itemId.equals(decryptString("4274766f")) || itemText.contains(decryptString("ca1f7e0c30623c2e72"))) {
                continue;
            }
            oldIds.add(itemId);
        }

        // A latest item counts when its ID is not reserved and not known, and its text lacks the
        // excluded marker. In the a,b,c against a,b,d example with no marker items, oldIds is
        // {a,b,c}, only d counts, and the method returns 1. Items that disappeared add nothing.
        for (Object entry : latest) {
            HashMap item = (HashMap) entry;
            String itemId = String.valueOf(item.get(decryptString("4562")));
            String itemText = String.valueOf(item.get(decryptString("58726b67")));
            if (itemId.equals(decryptString("4274766f")) || oldIds.contains(itemId) || itemText.contains(decryptString("ca1f7e0c30623c2e72"))) {
                continue;
            }
            newCount++;
        }
        Log.d(decryptString("6d5e6f4a4a7b6a7a7e5e497c6d676178"), decryptString("7c5073757272696e21") + type + decryptString("167501447d383a6a7b6a7a7e793c2c636d727e7c786e2b3b742023627d683b3970637d7d6e2b7272") + newCount);
        return newCount;
    }

    /**
     * Starting count, and the value returned by every invalid-input or no-change exit.
     */
    public static final int DEFAULT_RESULT = 0;
}
