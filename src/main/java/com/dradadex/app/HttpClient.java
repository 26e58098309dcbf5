package com.dradadex.app;

import java.util.Map;

import network.HttpRequest;

/** The GET request factory and builder under their callers' names. */
public final class HttpClient {
    private HttpClient() {
    }

    public static HttpRequest get(String url, Map<String, String> params, Map<String, String> headers) {
        return ActivityCallback.request(url, params, headers);
    }

    public static class RequestBuilder extends HttpRequest {
    }
}
