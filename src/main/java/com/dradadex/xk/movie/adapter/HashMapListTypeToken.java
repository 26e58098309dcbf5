/*
 * Gson type token that keeps the full ArrayList<HashMap<String, Object>> type, so a list of maps
 * can be deserialized with its generic types intact.
 */
package com.dradadex.xk.movie.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class HashMapListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public HashMapListTypeToken() {
    }
}
