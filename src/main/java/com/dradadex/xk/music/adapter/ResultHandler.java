package com.dradadex.xk.music.adapter;

import java.util.HashMap;

public interface ResultHandler {
    void onResult(HashMap map);
}
