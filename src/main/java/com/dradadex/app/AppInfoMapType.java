/*
 * Gson type token capturing HashMap<String, Object> so parsed maps keep their generic type.
 */
package com.dradadex.app;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class AppInfoMapType extends TypeToken<HashMap<String, Object>> {


    public AppInfoMapType() {
    }
}
