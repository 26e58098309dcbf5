package codec;

import android.net.Uri;

/** URL encoder of the short-video and atlas results: escapes what a URL may not hold, keeps its separators. */
public final class UrlEncoder {
    private UrlEncoder() {
    }

    public static String encode(String s) {
        return Uri.encode(s, ":/?&=#%");
    }
}
