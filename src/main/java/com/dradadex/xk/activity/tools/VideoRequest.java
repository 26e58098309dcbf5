package com.dradadex.xk.activity.tools;

/** The request builders under their callers' names. */
public final class VideoRequest {
    private VideoRequest() {
    }

    public static class RequestBuilder extends network.HttpRequest {
    }

    public static class VideoRequestBuilder extends network.HttpRequest {
    }
}
