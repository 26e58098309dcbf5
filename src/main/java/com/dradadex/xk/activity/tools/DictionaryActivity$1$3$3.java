/*
 * Gson type token that captures HashMap<String, Object> for deserializing JSON objects.
 */
package com.dradadex.xk.activity.tools;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class DictionaryActivity$1$3$3 extends TypeToken<HashMap<String, Object>> {
    public DictionaryActivity$1$3$3() {
    }
}
