package com.dradadex.app;

import android.app.Activity;

/** The chrome client of BrowserHideActivity's page (kind 1); AgentWeb's own handling. */
public class BrowserWebChromeClient extends com.just.agentweb.WebChromeClient {
    public final Activity activity;
    public final int kind;

    public BrowserWebChromeClient(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
