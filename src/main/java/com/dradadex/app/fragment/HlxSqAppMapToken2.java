/*
 * Another map TypeToken so Gson can read a single JSON object as a HashMap.
 */
package com.dradadex.app.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HlxSqAppMapToken2 extends TypeToken<HashMap<String, Object>> {
}
