package parsefilter;

import com.dradadex.app.fragment.WebSniffer;

/** Which of the media requests a page makes a video parse takes: the videos. */
public class ParseFilter {
    public final int kind;

    public ParseFilter(int kind) {
        this.kind = kind;
    }

    public boolean accept(WebSniffer.SniffResult result) {
        return WebSniffer.VIDEO.equals(result.type);
    }
}
