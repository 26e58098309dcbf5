/*
 * Keeps every navigation on the app details page inside one WebView. After each page load it
 * schedules a CookieRetryTask that receives this client, the shared CookieManager, the URL, the
 * view and 0. decodeString is a standalone helper that turns lowercase hex into UTF-8 text.
 */
package com.dradadex.app;

import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class AppDetailsWebViewClient extends WebViewClient {
    public final AppDetailsActivity activity;

    public final CookieManager cookieManager;

    public AppDetailsWebViewClient(AppDetailsActivity activity, CookieManager cookieManager) {
        this.activity = activity;
        this.cookieManager = cookieManager;
    }

    // Hex-decodes the input and undoes a chained XOR with a fixed key.
    public static String decodeString(String str) {
        try {
            // An odd trailing character is ignored; an empty or null input throws inside the try,
            // and the catch returns an empty string.
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) {
                data[i] = (byte) ((("0123456789abcdef".indexOf(charArray[i * 2]) << 4) | "0123456789abcdef".indexOf(charArray[(i * 2) + 1])) & 255);
            }
            byte key = 51;
            data[0] = (byte) ((51 ^ data[0]) & 255);
            for (int i = 1; i < length; i++) {
                data[i] = (byte) (((data[i] ^ data[i - 1]) ^ key) & 255);
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.postDelayed(new CookieRetryTask(this, this.cookieManager, url, view, 0), 800L);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String str) {
        // Returning true after loadUrl means the WebView does not also start the same request on
        // its own.
        view.loadUrl(str);
        return true;
    }
}
