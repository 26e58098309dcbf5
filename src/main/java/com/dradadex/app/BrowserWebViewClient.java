package com.dradadex.app;

/** The web-view client of the in-app browser pages (BrowserHideActivity: kind 2); AgentWeb's own handling. */
public class BrowserWebViewClient extends com.just.agentweb.WebViewClient {
    public final int kind;

    public BrowserWebViewClient(int kind) {
        this.kind = kind;
    }
}
