/*
 * A WebViewClient whose behaviour is chosen by mode. In mode 0 it serves a SniffWebFragment: when
 * a page starts, it clears the fragment's image, video and audio lists and the matching
 * SearchActivity tabs, and it hands each loaded resource URL to an AppListUpdateTask on a
 * background thread. In mode 1 it drives a WebSniffer.Session. Non-main-frame requests go through
 * SniffParser.Default, a detected media result is stored on the session and signalled with message
 * 0, and main-frame errors signal -1. Page start cancels the session's pending checkRunnable, and
 * page finish reposts it after session.delay unless the session has finished.
 */
package com.dradadex.app.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;
import com.just.agentweb.WebViewClient;
import com.dradadex.app.SearchActivity;

import org.jsoup.Connection;

import java.io.InputStream;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;

public final class SniffWebViewClient extends WebViewClient {

    // 0: owner is a SniffWebFragment, 1: owner is a WebSniffer.Session
    public final int mode;

    /**
     * Each callback casts this to the type implied by mode, so an owner of the wrong type fails
     * with ClassCastException.
     */
    public final Object owner;

    public SniffWebViewClient(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    // Decodes a hex string that was chain-xored with a fixed key
    public static String decodeSniffKey(String hex) {
        try {
            final String HEX = "0123456789abcdef";
            // Two lowercase hex digits make one byte, and an odd trailing digit is ignored. An
            // empty string makes buf empty, so buf[0] throws, and the catch below returns "".
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] buf = new byte[len];
            int i, j;
            for(i = j = 0; i < len; i++, j+=2) {
                buf[i] = (byte) (HEX.indexOf(chars[j]) << 4 | HEX.indexOf(chars[j+1]));
            }
            byte k = 0x3C;
            // The first byte is xored with 0x48 only. Every later byte is xored with k and with
            // the previously decoded byte, so each byte depends on all the bytes before it.
            buf[0] = (byte)(buf[0] ^ 0x48);
            for (int l = 1; l < buf.length; l++) {
                buf[l] = (byte)(buf[l] ^ buf[l-1] ^ k);
            }
            return new String(buf, "UTF-8");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private final void autoClickAD(WebView webView, String url) {}

    @Override
    public void onLoadResource(WebView webView, String url) {
        switch (mode) {
            case 0: {
                // The URL is processed off the UI thread. A new cached pool is created on each
                // call.
                AppListUpdateTask task = new AppListUpdateTask(2, this, url);
                Executors.newCachedThreadPool().execute(task);
                return;
            }
            default:
                super.onLoadResource(webView, url);
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        switch (mode) {
            case 0:
                break;
            default: {
                super.onPageFinished(webView, url);
                WebSniffer.Session session = (WebSniffer.Session) owner;
                // The check is reposted after every page finish until the session marks itself
                // finished. Because onPageStarted removes it again, at most the latest page's
                // check is pending.
                if (!session.finished) {
                    session.handler.postDelayed(session.checkRunnable, session.delay);
                }
                break;
            }
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        switch (mode) {
            case 0: {
                SniffWebFragment sniffWebFragment = (SniffWebFragment) owner;
                // Clearing the lists and resetting the titles of tabs 1 to 3 (image, video, audio)
                // keeps results from the previous page out of the new one. A missing tab makes
                // requireNonNull throw.
                SniffWebFragment.getImageList(sniffWebFragment).clear();
                ((SearchActivity) sniffWebFragment.requireActivity()).sniffImageFragment.removeDataAll();
                TabLayout.Tab imageTab = ((SearchActivity) sniffWebFragment.requireActivity()).getBinding().tabs.getTabAt(1);
                Objects.requireNonNull(imageTab);
                imageTab.setText(decodeSniffKey("ad4219655232"));
                SniffWebFragment.getVideoList(sniffWebFragment).clear();
                ((SearchActivity) sniffWebFragment.requireActivity()).sniffVideoFragment.removeDataAll();
                TabLayout.Tab videoTab = ((SearchActivity) sniffWebFragment.requireActivity()).getBinding().tabs.getTabAt(2);
                Objects.requireNonNull(videoTab);
                videoTab.setText(decodeSniffKey("a0731d53770f"));
                SniffWebFragment.getAudioList(sniffWebFragment).clear();
                ((SearchActivity) sniffWebFragment.requireActivity()).sniffAudioFragment.removeDataAll();
                TabLayout.Tab audioTab = ((SearchActivity) sniffWebFragment.requireActivity()).getBinding().tabs.getTabAt(3);
                Objects.requireNonNull(audioTab);
                audioTab.setText(decodeSniffKey("a14a1066770f"));
                return;
            }
            default: {
                super.onPageStarted(webView, url, favicon);
                WebSniffer.Session session = (WebSniffer.Session) owner;
                // The result and pending check are dropped, so nothing found on the previous page
                // is reported for the new one.
                session.sniffResult = null;
                session.handler.removeCallbacks(session.checkRunnable);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        switch (mode) {
            case 1:
                super.onReceivedError(view, request, error);
                // Only a main-frame failure ends the session with -1. Errors on subresources are
                // ignored.
                if (request.isForMainFrame()) {
                    ((WebSniffer.Session) owner).resultHandler.sendEmptyMessage(-1);
                }
                return;
            default:
                super.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        switch (mode) {
            case 1:
                super.onReceivedHttpError(view, request, errorResponse);
                if (request.isForMainFrame()) {
                    ((WebSniffer.Session) owner).resultHandler.sendEmptyMessage(-1);
                }
                return;
            default:
                super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        switch (mode) {
            case 1:
                // A session load stops on any SSL error instead of proceeding.
                handler.cancel();
                return;
            default:
                super.onReceivedSslError(webView, handler, error);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        switch (mode) {
            case 1: {
                WebSniffer.Session session = (WebSniffer.Session) owner;
                try {
                    String url = request.getUrl().toString();
                    int retryCount = SniffConfig.Defaults.retryCount;
                    // The main page loads normally; only subresource requests are parsed.
                    if (request.isForMainFrame()) {
                        return super.shouldInterceptRequest(webView, request);
                    }
                    Map<String, String> headers = request.getRequestHeaders();
                    WebSniffer.SniffResult sniffResult = SniffParser.Default.parse(url, headers);
                    String type = sniffResult.type;
                    // A non-null type other than "filtered" counts as a hit. The result is stored
                    // before message 0 is sent so the handler can read it. The empty response
                    // keeps the WebView from loading that resource itself.
                    if (type != null && !type.equals("filtered")) {
                        Log.e("sniffed video:", sniffResult.describe());
                        session.sniffResult = sniffResult;
                        session.resultHandler.sendEmptyMessage(0);
                        return new WebResourceResponse(null, null, null);
                    }
                    // With no response from the parser, the WebView fetches the URL itself.
                    if (sniffResult.response == null) {
                        return super.shouldInterceptRequest(webView, request);
                    }
                    Connection.Response source = sniffResult.source;
                    if (source != null) {
                        // Only the part before "; " is kept; for example, "text/html;
                        // charset=utf-8" gives "text/html". The charset is taken from the response
                        // instead.
                        String mimeType = sniffResult.contentType.split("; ")[0];
                        String encoding = source.charset();
                        int statusCode = source.statusCode();
                        String reasonPhrase = source.statusMessage();
                        Map<String, String> responseHeaders = source.headers();
                        // The body may only be read once, after the request was executed.
                        InputStream body = source.bodyStream();
                        return new WebResourceResponse(mimeType, encoding, statusCode, reasonPhrase, responseHeaders, body);
                    }
                } catch (Throwable e) {
                    // Any failure while parsing or building the response falls through to the
                    // normal load below.
                    e.printStackTrace();
                }
                return super.shouldInterceptRequest(webView, request);
            }
            default:
                return super.shouldInterceptRequest(webView, request);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (mode) {
            case 1:
                // In session mode, http and https links are loaded in the same WebView and
                // reported as handled. Other schemes return false, so the WebView treats them as
                // usual.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            default:
                return super.shouldOverrideUrlLoading(view, url);
        }
    }

}
