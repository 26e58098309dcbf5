/*
 * Gson type token describing a map from strings to arbitrary objects.
 */
package com.dradadex.music.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class PlayListRefreshTypeMap2 extends TypeToken<HashMap<String, Object>> {
}
