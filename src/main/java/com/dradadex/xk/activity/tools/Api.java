/*
 * Static factories that each return a new, empty request builder. create and newRequestBuilder
 * both make HttpRequest builders, while createRequest makes a VideoRequest builder.
 */
package com.dradadex.xk.activity.tools;

/** Factories of empty request builders, under their callers' names. */
public final class Api {
    private Api() {
    }

    public static final class CacheTask {
        private CacheTask() {
        }

        public static HttpRequest.RequestBuilder newRequestBuilder() {
            return new HttpRequest.RequestBuilder();
        }

        public static HttpRequest.RequestBuilder create() {
            return new HttpRequest.RequestBuilder();
        }

        public static VideoRequest.RequestBuilder createRequest() {
            return new VideoRequest.RequestBuilder();
        }
    }
}
