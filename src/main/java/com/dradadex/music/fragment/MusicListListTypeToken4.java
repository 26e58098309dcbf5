/*
 * Gson type token for a list of string-keyed map rows.
 */
package com.dradadex.music.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MusicListListTypeToken4 extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
