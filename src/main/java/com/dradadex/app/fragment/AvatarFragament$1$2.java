/*
 * Gson type token for HashMap<String, Object>, captured by subclassing TypeToken.
 */
package com.dradadex.app.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class AvatarFragament$1$2 extends TypeToken<HashMap<String, Object>> {
    public AvatarFragament$1$2() {
    }
}
