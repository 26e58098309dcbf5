package com.dradadex.xk.activity.tools;

/** The request builder under its callers' name. */
public final class HttpRequest {
    private HttpRequest() {
    }

    public static class RequestBuilder extends network.HttpRequest {
    }
}
