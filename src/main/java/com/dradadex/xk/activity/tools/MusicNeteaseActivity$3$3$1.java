/*
 * Subclassing TypeToken keeps HashMap<String, Object> readable at runtime, so Gson can parse a
 * JSON object into it.
 */
package com.dradadex.xk.activity.tools;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicNeteaseActivity$3$3$1 extends TypeToken<HashMap<String, Object>> {
                public MusicNeteaseActivity$3$3$1() {}
            }
