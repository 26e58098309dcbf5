package com.dradadex.app;

import android.util.Log;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

/**
 * Kind 0, the one the app builds: hands the cookies of the hidden page load back to
 * AppDetailsActivity. (The other branch, a library's loader call that the obfuscator had merged in
 * here, is left out.)
 */
public final class CookieRetryTask implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object cookieManager;
    public final Object url;
    public final Object webView;

    public CookieRetryTask(Object owner, Object cookieManager, Object url, Object webView, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.cookieManager = cookieManager;
        this.url = url;
        this.webView = webView;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                final String url = (String)this.url;
                final AppDetailsWebViewClient client = (AppDetailsWebViewClient)owner;
                final CookieManager cookieMgr = (CookieManager)cookieManager;
                WebView webView = (WebView)this.webView;
                String cookies = cookieMgr.getCookie(url);
                Log.d(AppDetailsWebViewClient.decodeString("720233071222263b362c"),
                        AppDetailsWebViewClient.decodeString("751c343c3e7f46342d4529") + url + AppDetailsWebViewClient.decodeString("1f3f501f3337313f257a29") + cookies);

                ((ViewGroup) webView.getParent()).removeView(webView);

                // Cookies are read before the view is detached and passed on for the retry.
                AppDetailsActivity.retryWithCookiesFor(client.activity, url, cookies);
                return;
            }
        }
    }
}
