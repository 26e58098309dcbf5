package android.support.v4.media;

import com.bumptech.glide.RequestBuilder;

/** Small pieces of the app's code that the obfuscator moved out of their methods. */
public final class ufed5ufe8fufeadufe8e_2 {
    private ufed5ufe8fufeadufe8e_2() {
    }

    /** The end of a Glide load chain, before {@code into}. */
    public static <T> RequestBuilder<T> بﺙذن(RequestBuilder<T> builder) {
        return builder;
    }

    public static StringBuilder سيقﻉ(String text) {
        return new StringBuilder().append(text);
    }

    public static String ﺹﻅﻍز(String first, String second) {
        return first + second;
    }

    /** The y of the point at {@code angle} on the circle of {@code radius} round the centre's {@code centerY}. */
    public static double ﻝبـق(double angle, double radius, float centerY) {
        return centerY + radius * Math.sin(angle);
    }
}
