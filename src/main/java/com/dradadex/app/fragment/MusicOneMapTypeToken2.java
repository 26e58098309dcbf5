/*
 * Captures HashMap<String, Object> for Gson so that JSON objects deserialize into maps.
 */
package com.dradadex.app.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicOneMapTypeToken2
extends TypeToken<HashMap<String, Object>> {
    public MusicOneMapTypeToken2() {
    }
}
