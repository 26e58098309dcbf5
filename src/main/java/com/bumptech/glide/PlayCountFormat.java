package com.bumptech.glide;

import java.text.NumberFormat;

/** The app's play-count format, put in this package by the obfuscator (not Glide's). */
public final class PlayCountFormat {
    private PlayCountFormat() {
    }

    /** A playlist's listen count as shown under its name, grouped by thousands. */
    public static String formatPlayCount(int count) {
        return NumberFormat.getIntegerInstance().format(count);
    }
}
