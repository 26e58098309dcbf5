/*
 * Gson type token that keeps the HashMap<String, Object> type for deserialization.
 */
package com.dradadex.xk.activity.tools;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class IconSearchActivity$3$1 extends TypeToken<HashMap<String, Object>> {
    public IconSearchActivity$3$1() {
    }
}
