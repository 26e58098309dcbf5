package com.dradadex.xk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Off-screen web view that loads a page, runs its scripts, and hands the resulting HTML to a
 * {@link TextChangeListener} on the main thread.
 */
public class KWebView extends WebView {
    private TextChangeListener htmlCallback;
    private boolean failed;
    private boolean handled;

    public KWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public KWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new HtmlClient());
    }

    public void setHtmlCallback(TextChangeListener callback) {
        this.htmlCallback = callback;
    }

    @Override
    public void loadUrl(String url) {
        failed = false;
        handled = false;
        super.loadUrl(url);
    }

    private void deliver(String html) {
        if (htmlCallback != null && !handled) {
            handled = htmlCallback.onTextChange(html);
        }
    }

    /** The decoder's constants are not in the tree: its texts stay hidden (""). */
    public static String decodeUrl(String hex) {
        return "";
    }

    /** evaluateJavascript gives the page text as a JSON string literal. */
    static String unquote(String value) {
        if (value == null || "null".equals(value)) return "";
        try {
            return new JSONArray("[" + value + "]").getString(0);
        } catch (JSONException e) {
            return value;
        }
    }

    private class HtmlClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) failed = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (failed) {
                deliver("");
                return;
            }
            view.evaluateJavascript("document.documentElement.outerHTML", value -> deliver(unquote(value)));
        }
    }
}
