package com.dradadex.xk.activity.tools;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class VideoWallpaperTwoMapToken3 extends TypeToken<HashMap<String, Object>> {
}
