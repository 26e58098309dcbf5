/*
 * Gson type token that keeps the HashMap<String, Object> type for generic deserialization.
 */
package com.dradadex.xk.movie.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public HashMapTypeToken() {
    }
}
