/*
 * Gson type token keeping the HashMap<String, Object> generic type at runtime.
 */
package com.dradadex.xk.activity.tools;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class RubbishActivity$1$1 extends TypeToken<HashMap<String, Object>> {
    public RubbishActivity$1$1() {
    }
}
