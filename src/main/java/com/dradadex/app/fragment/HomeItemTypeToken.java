/*
 * Gson type token that keeps the generic type of one string-keyed map, so it can be read at
 * runtime.
 */
package com.dradadex.app.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HomeItemTypeToken extends TypeToken<HashMap<String, Object>> {
public HomeItemTypeToken() {}
}
