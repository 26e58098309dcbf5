/*
 * The subclass keeps its type arguments readable at runtime so Gson can parse JSON into
 * HashMap<String, Object>.
 */
package com.dradadex.xk.activity.tools;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicNeteaseActivity$3$2 extends TypeToken<HashMap<String, Object>>  {
            public MusicNeteaseActivity$3$2() {}
        }
