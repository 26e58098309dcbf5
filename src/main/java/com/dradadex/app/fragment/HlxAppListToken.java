/*
 * Captures the list-of-maps generic type so Gson can deserialize a JSON array of objects.
 */
package com.dradadex.app.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class HlxAppListToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
