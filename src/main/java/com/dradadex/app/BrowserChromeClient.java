package com.dradadex.app;

/** The chrome client of GameBrowserActivity's game page (kind 1); AgentWeb's own handling. */
public class BrowserChromeClient extends com.just.agentweb.WebChromeClient {
    public final int kind;

    public BrowserChromeClient(int kind) {
        this.kind = kind;
    }
}
