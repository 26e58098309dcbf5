/*
 * Keeps HashMap<String, Object> readable at runtime so Gson can parse a JSON object into it.
 */
package com.dradadex.xk.activity.tools;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicQqActivity$3$1 extends TypeToken<HashMap<String, Object>>  {
        public MusicQqActivity$3$1() {}
    }
