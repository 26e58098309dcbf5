/*
 * Gson type token for parsing a JSON object into HashMap<String, Object> with generics kept.
 */
package com.dradadex.app;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HashMapTypeToken3 extends TypeToken<HashMap<String, Object>> {
    public HashMapTypeToken3() {}
}
