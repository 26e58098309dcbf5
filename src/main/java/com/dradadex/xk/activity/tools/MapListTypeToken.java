/*
 * Holds the ArrayList<HashMap<String, Object>> type so Gson can deserialize into it.
 */
package com.dradadex.xk.activity.tools;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MapListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public MapListTypeToken() {}
}
