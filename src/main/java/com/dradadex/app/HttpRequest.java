package com.dradadex.app;

import java.util.Map;

/** The GET request under its callers' name, made by {@link #request} or by a {@link Builder}. */
public class HttpRequest extends network.HttpRequest {
    public HttpRequest(String url, Map<String, String> params, Map<String, String> headers) {
        super(url, params, headers);
    }

    public static HttpRequest request(String url, Map<String, String> params, Map<String, String> headers) {
        return new HttpRequest(url, params, headers);
    }

    public static class Builder extends HttpRequest {
        public Builder(String url, Map<String, String> params, Map<String, String> headers) {
            super(url, params, headers);
        }
    }
}
