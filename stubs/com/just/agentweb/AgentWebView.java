// Stand-in for AgentWeb's AgentWebView (com.just.agentweb, not served by the registries): the
// web view that an AgentWeb page is built on.
package com.just.agentweb;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AgentWebView extends WebView {

    public AgentWebView(Context context) {
        this(context, null);
    }

    public AgentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
