/*
 * Captures ArrayList<HashMap<String, Object>> so Gson keeps the generic element type.
 */
package com.dradadex.music.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class PlayListAllTypeList extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
