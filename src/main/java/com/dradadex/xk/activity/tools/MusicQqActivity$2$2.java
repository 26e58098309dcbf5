/*
 * Lets Gson read the full ArrayList<HashMap<String, Object>> type at runtime and parse a JSON
 * array of objects.
 */
package com.dradadex.xk.activity.tools;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MusicQqActivity$2$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
                public MusicQqActivity$2$2() {}
            }
