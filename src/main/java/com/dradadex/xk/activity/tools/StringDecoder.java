package com.dradadex.xk.activity.tools;

/** The decoder of the picture-compress helper (com.bumptech.glide.AppHelpers loadScaledBitmap). */
public final class StringDecoder {
    public static final int NONE = 0;

    private StringDecoder() {
    }

    /** The decoder's constants are not in the tree: its texts stay hidden (""). */
    public static String decode(String hex) {
        return "";
    }
}
