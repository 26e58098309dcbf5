package com.dradadex.xk.activity.tools;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class VideoWallpaperTwoListToken2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
