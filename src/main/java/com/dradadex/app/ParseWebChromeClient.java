package com.dradadex.app;

import android.webkit.WebView;


/** VideoParseBrowserActivity's chrome client (kind 0): shows the page's title in the toolbar, where the parse reads it. */
public final class ParseWebChromeClient extends com.just.agentweb.WebChromeClient {
    public final VideoParseBrowserActivity activity;
    public final int kind;

    public ParseWebChromeClient(VideoParseBrowserActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.binding.toolbar.setTitle(title);
    }
}
