/*
 * Gson type token that keeps the HashMap<String, Object> generic type for fromJson calls.
 */
package com.dradadex.xk.activity.tools;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MapTypeToken extends TypeToken<HashMap<String, Object>> {
    public MapTypeToken() {}
}
