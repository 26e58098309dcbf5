package codec;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** The URL encoder of the query-building sites (a keyword or a link put into a request's address); whole addresses go through UrlEncoder. */
public final class UrlCodec {
    private UrlCodec() {
    }

    /** An absent text (a link extra that the caller does not give) is encoded as "". */
    public static String encode(String text) {
        if (text == null) return "";
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
