/*
 * Gson type token capturing HashMap<String, String> for parsing maps of string values.
 */
package com.dradadex.app;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class StringMapType extends TypeToken<HashMap<String, String>> {


    public StringMapType() {
    }
}
