/*
 * The subclass keeps its type arguments readable at runtime so Gson can parse JSON into
 * HashMap<String, Object>.
 */
package com.dradadex.xk.activity.tools;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicKgActivity$2$1 extends TypeToken<HashMap<String, Object>>  {
            public MusicKgActivity$2$1() {}
        }
