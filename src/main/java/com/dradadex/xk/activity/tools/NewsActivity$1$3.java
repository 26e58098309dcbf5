/*
 * Lets Gson read the full ArrayList<String> type at runtime and parse a JSON array of strings.
 */
package com.dradadex.xk.activity.tools;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class NewsActivity$1$3 extends TypeToken<ArrayList<String>> {
                public NewsActivity$1$3() {}
            }
