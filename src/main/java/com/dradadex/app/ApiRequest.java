package com.dradadex.app;

/** The GET request under its callers' name, with the builders they fill (url, headers) before build(). */
public class ApiRequest extends network.HttpRequest {

    public static class RequestBuilder extends network.HttpRequest {
        @Override
        public ApiRequest build() {
            ApiRequest request = new ApiRequest();
            request.url = url;
            request.headers = headers;
            request.params = params;
            return request;
        }
    }

    public static class HttpRequest extends network.HttpRequest {
    }

    public static class RequestParams extends network.HttpRequest {
    }
}
