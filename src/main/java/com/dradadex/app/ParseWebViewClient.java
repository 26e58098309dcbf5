package com.dradadex.app;

/** VideoParseBrowserActivity's web view client (kind 1); the screen keeps it without handing it on. */
public final class ParseWebViewClient extends com.just.agentweb.WebViewClient {
    public final int kind;

    public ParseWebViewClient(int kind) {
        this.kind = kind;
    }
}
