/*
 * Gson type token that keeps ArrayList<HashMap<String, Object>> for reading a JSON array of
 * objects.
 */
package com.dradadex.xk.activity.tools;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class IconSearchActivity$1$3 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public IconSearchActivity$1$3() {
    }
}
