package com.dradadex.app.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import com.dradadex.app.VideoParseData;

import org.jsoup.Connection;

import videoparse.VideoParser;

/** The page sniffer of {@link VideoParser}: a {@link Session} for each page, fed by SniffWebViewClient (mode 1). */
public final class WebSniffer {
    public static final String VIDEO = "video";
    public static final String AUDIO = "audio";
    /** The type of a request that is not looked at (scripts, styles, pictures, fonts). */
    public static final String FILTERED = "filtered";

    private WebSniffer() {
    }

    /** What {@link SniffParser} found out about one request. */
    public static final class SniffResult extends VideoParseData.Entry {
        /** VIDEO, AUDIO, FILTERED, or null where the request is none of those. */
        public String type;
        public String contentType;
        /** The response fetched to learn the content type (null where the address told it). */
        public Connection.Response response;
        /** The fetched response whose body is handed to the WebView in place of its own load. */
        public Connection.Response source;

        public SniffResult(String url) {
            super(url);
        }

        public String describe() {
            return type + " " + contentType + " " + getUrl();
        }
    }

    /**
     * One page being sniffed. The client sends 0 to {@link #resultHandler} with a hit in {@link #sniffResult}, and -1
     * when the page fails to load; {@link #checkRunnable} runs when the page has stayed {@link #delay} without a hit.
     * The first hit that the parser's filter takes, a failure or the check end the session and tell the listener.
     */
    public static final class Session {
        public final Handler handler = new Handler(Looper.getMainLooper());
        public final Handler resultHandler = new Handler(Looper.getMainLooper(), this::onResult);
        public final Runnable checkRunnable = () -> finish(null);
        public final long delay;
        public volatile boolean finished;
        public volatile SniffResult sniffResult;
        private final VideoParser parser;
        private final WebView webView;

        public Session(VideoParser parser, WebView webView) {
            this.parser = parser;
            this.webView = webView;
            this.delay = parser.timeout;
        }

        private boolean onResult(Message message) {
            if (finished) {
                return true;
            }
            if (message.what != 0) {
                finish(null);
                return true;
            }
            SniffResult result = sniffResult;
            if (result != null && (parser.filter == null || parser.filter.accept(result))) {
                finish(result);
            }
            return true;
        }

        private void finish(SniffResult result) {
            if (finished) {
                return;
            }
            close();
            if (parser.listener == null) {
                return;
            }
            if (result != null) {
                parser.listener.onParsed(result);
            } else {
                parser.listener.onParseFailed();
            }
        }

        /** Ends the session without a word to the listener. */
        public void close() {
            finished = true;
            handler.removeCallbacksAndMessages(null);
            resultHandler.removeCallbacksAndMessages(null);
            webView.stopLoading();
            webView.destroy();
        }
    }
}
