package com.dradadex.app;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The string POST of the short-video screen, under its caller's name. */
public final class Requests {
    private Requests() {
    }

    /** Posts {@link #body} as {@link #converter} (the media type), plain text where none is given. */
    public static class PostRequest extends network.HttpRequest {
        public static final MediaType DEFAULT_CONVERTER = MediaType.get("text/plain;charset=utf-8");

        public String body;
        public MediaType converter;

        public PostRequest(String url, Map<String, String> params, Map<String, String> headers) {
            super(url, params, headers);
        }

        @Override
        protected RequestBody body() {
            return RequestBody.create(body, converter != null ? converter : DEFAULT_CONVERTER);
        }
    }
}
