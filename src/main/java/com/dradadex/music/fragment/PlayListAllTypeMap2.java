/*
 * Gson type token for a list of string-keyed maps, kept through subclassing.
 */
package com.dradadex.music.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class PlayListAllTypeMap2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
