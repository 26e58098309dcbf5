/*
 * Gson type token that captures HashMap<String, Object> for parsing into a map.
 */
package com.dradadex.xk.activity.tools;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class QqPrivilegeActivity$1$1 extends TypeToken<HashMap<String, Object>> {}
