/*
 * Gson type token for a list of string-to-object maps.
 */
package com.dradadex.music.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class PlayListLoadMoreTypeList extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
