/*
 * Keeps the HashMap<String, Object> type at runtime for Gson parsing.
 */
package com.dradadex.app;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class StartActivity$2$4 extends TypeToken<HashMap<String, Object>> {}
