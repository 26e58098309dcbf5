/*
 * Gson TypeToken capturing ArrayList<HashMap<String, Object>>, so JSON arrays deserialize into
 * lists of string-keyed maps.
 */
package com.dradadex.app.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MusicOneListTypeToken1
extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public MusicOneListTypeToken1() {
    }
}
