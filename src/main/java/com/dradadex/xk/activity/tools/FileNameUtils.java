package com.dradadex.xk.activity.tools;

/** ImageCompressor's helper: the name-builder flag and its decoder, whose constants are not in the tree (its texts stay hidden). */
public final class FileNameUtils {
    public static int flag;

    private FileNameUtils() {
    }

    public static String decode(String hex) {
        return "";
    }
}
