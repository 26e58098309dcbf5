/*
 * Subclassing TypeToken keeps HashMap<String, Object> readable at runtime, so Gson can parse a
 * JSON object into it.
 */
package com.dradadex.xk.activity.tools;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicNeteaseActivity$2$3$2 extends TypeToken<HashMap<String, Object>>  {
                public MusicNeteaseActivity$2$3$2() {}
            }
