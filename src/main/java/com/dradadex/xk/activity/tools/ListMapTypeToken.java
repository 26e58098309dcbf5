/*
 * Gson type token that keeps the full ArrayList<HashMap<String, Object>> generic type for
 * deserialization.
 */
package com.dradadex.xk.activity.tools;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class ListMapTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public ListMapTypeToken() {}
}
