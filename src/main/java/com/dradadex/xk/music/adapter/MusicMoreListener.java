/*
 * A callback that hands its result over as one HashMap.
 */
package com.dradadex.xk.music.adapter;

import java.util.HashMap;

public interface MusicMoreListener {
    void onResult(HashMap map);
}
