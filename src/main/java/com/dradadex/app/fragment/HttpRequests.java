package com.dradadex.app.fragment;

/** The request builder under its callers' name. */
public final class HttpRequests {
    private HttpRequests() {
    }

    public static class RequestBuilder extends network.HttpRequest {
    }
}
