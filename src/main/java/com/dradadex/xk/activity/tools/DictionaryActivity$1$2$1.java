/*
 * Gson type token for parsing a JSON array into a list of string-keyed maps.
 */
package com.dradadex.xk.activity.tools;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class DictionaryActivity$1$2$1 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public DictionaryActivity$1$2$1() {
    }
}
