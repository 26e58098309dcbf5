/*
 * Two static aliases, get and request, both return the result of ActivityCallback.request for the
 * same URL, query parameters and headers.
 */
package com.dradadex.app;

import java.util.Map;

import network.HttpRequest;

/** The GET request factory under its callers' names. */
public final class HttpUtils {
    private HttpUtils() {
    }

    public static HttpRequest get(String url, Map<String, String> params, Map<String, String> headers) {
        return ActivityCallback.request(url, params, headers);
    }

    public static HttpRequest request(String url, Map<String, String> params, Map<String, String> headers) {
        return ActivityCallback.request(url, params, headers);
    }
}
