package videoparse;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dradadex.app.VideoParseData;
import com.dradadex.app.fragment.SniffWebViewClient;
import com.dradadex.app.fragment.WebSniffer;

import parsefilter.ParseFilter;

/**
 * Parses a video page: loads {@link #url} in a hidden WebView whose client (SniffWebViewClient, mode 1) looks at
 * every request the page makes, and hands the first video that {@link #filter} takes to {@link #listener}, or tells
 * it that none came.
 */
public class VideoParser {
    /** The parser of the screen that parsed last: a screen makes its own in place of another screen's. */
    public static VideoParser instance;
    /** The user agent of the hidden WebView (the WebView's own where null). */
    public static String userAgent;

    public final Activity activity;
    /** How long a page may load, and stay loaded, without a hit before the parse fails, in milliseconds. */
    public long timeout;
    public Listener listener;
    public ParseFilter filter;
    public String url;
    /** The parse under way or last run, of whichever parser: one runs at a time. */
    private static WebSniffer.Session session;

    public VideoParser(Activity activity) {
        this.activity = activity;
    }

    /** Starts a parse of {@link #url}; a parse under way, of any parser, ends without a word to its listener. */
    public void start() {
        if (session != null) {
            session.close();
        }
        WebView webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (userAgent != null) {
            settings.setUserAgentString(userAgent);
        }
        session = new WebSniffer.Session(this, webView);
        webView.setWebViewClient(new SniffWebViewClient(1, session));
        session.handler.postDelayed(session.checkRunnable, session.delay);
        webView.loadUrl(url);
    }

    /** Ends the parse of the given screen's parser, if one is under way, without a word to its listener, and lets the screen go. */
    public static void release(Activity activity) {
        if (instance != null && instance.activity == activity) {
            if (session != null) {
                session.close();
                session = null;
            }
            instance = null;
        }
    }

    /** Hears how a parse ended, on the main thread. */
    public interface Listener {
        void onParsed(VideoParseData.Entry result);

        void onParseFailed();
    }
}
