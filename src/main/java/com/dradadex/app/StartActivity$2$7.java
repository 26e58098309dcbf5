/*
 * Lets Gson rebuild a JSON array as ArrayList of HashMap<String, Object>.
 */
package com.dradadex.app;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class StartActivity$2$7 extends TypeToken<ArrayList<HashMap<String, Object>>> {}
