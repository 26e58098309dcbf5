/*
 * Gson type token that deserializes a JSON array into ArrayList<HashMap<String, Object>> with its
 * generic types kept.
 */
package com.dradadex.app;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class ArrayListTypeToken8 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public ArrayListTypeToken8() {}
}
