/*
 * Captures HashMap<String, Object> so Gson keeps both type arguments.
 */
package com.dradadex.music.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicListRefreshTypeMap1 extends TypeToken<HashMap<String, Object>> {
}
