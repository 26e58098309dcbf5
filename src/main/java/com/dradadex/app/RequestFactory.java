/*
 * Static factories that each return a new, empty request-parameter object. Every ParamsProvider
 * method and CacheTask.newRequest return ApiService's type.
 */
package com.dradadex.app;

/** Makers of empty requests, under their callers' names. */
public final class RequestFactory {
    private RequestFactory() {
    }

    public static final class ParamsProvider {
        private ParamsProvider() {
        }

        public static ApiService.RequestParams create() {
            return new ApiService.RequestParams();
        }

        public static ApiService.RequestParams newRequest() {
            return new ApiService.RequestParams();
        }

        public static ApiService.RequestParams createParams() {
            return new ApiService.RequestParams();
        }
    }

    public static final class CacheTask {
        private CacheTask() {
        }

        public static ApiService.RequestParams newRequest() {
            return new ApiService.RequestParams();
        }

        /**
         * Only this method returns ApiRequest.RequestParams, a different type from its siblings,
         * so it cannot stand in for them.
         */
        public static ApiRequest.RequestParams create() {
            return new ApiRequest.RequestParams();
        }
    }
}
