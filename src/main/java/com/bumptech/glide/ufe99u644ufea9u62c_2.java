package com.bumptech.glide;

import java.text.NumberFormat;

/** The app's helpers that the obfuscator put in this package (not Glide's). */
public final class ufe99u644ufea9u62c_2 {
    private ufe99u644ufea9u62c_2() {
    }

    /** A playlist's listen count as shown under its name, grouped by thousands. */
    public static String ﻭﻍﺫﻉ(int count) {
        return NumberFormat.getIntegerInstance().format(count);
    }
}
