// Stand-in for AgentWeb's WebViewClient (com.just.agentweb, not served): the platform's client.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
