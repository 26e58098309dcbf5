/*
 * Gson type token keeping the list-of-maps generic type at runtime, for deserializing into
 * ArrayList<HashMap<String, Object>>.
 */
package com.dradadex.xk.activity.tools;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class RubbishActivity$1$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public RubbishActivity$1$2() {
    }
}
