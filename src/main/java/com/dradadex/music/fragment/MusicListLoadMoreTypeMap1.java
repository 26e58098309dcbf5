/*
 * Gson type token for HashMap<String, Object>, kept through subclassing at runtime.
 */
package com.dradadex.music.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicListLoadMoreTypeMap1 extends TypeToken<HashMap<String, Object>> {
}
