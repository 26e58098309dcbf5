/*
 * Forwards each download a browser page starts to BrowserHideActivity's static onDownloadStart,
 * passing the stored activity first so that the static handler knows which screen to act on.
 */
package com.dradadex.app;

import android.webkit.DownloadListener;

import com.dradadex.xk.activity.tools.BrowserHideActivity;

/** A download that a browser page starts (kind 2: BrowserHideActivity's download dialog). */
public final class BrowserDownloadListener implements DownloadListener {
    public final BrowserHideActivity activity;
    public final int kind;

    public BrowserDownloadListener(BrowserHideActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The URL, user agent, content disposition, MIME type and length are passed on unchanged.
        BrowserHideActivity.onDownloadStart(activity, url, userAgent, contentDisposition, mimetype, contentLength);
    }
}
