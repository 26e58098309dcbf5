package codec;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** The URL encoder of the query-building sites (a keyword or a link put into a request's address); whole addresses go through UrlEncoder. */
public final class UrlCodec {
    private UrlCodec() {
    }

    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
