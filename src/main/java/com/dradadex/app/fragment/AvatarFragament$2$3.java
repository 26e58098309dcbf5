/*
 * Gson type token for ArrayList<HashMap<String, Object>>, captured through this subclass's generic
 * signature.
 */
package com.dradadex.app.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class AvatarFragament$2$3 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public AvatarFragament$2$3() {
    }
}
