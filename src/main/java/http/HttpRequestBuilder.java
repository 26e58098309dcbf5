package http;

import network.HttpRequest;

/** The request builder under its callers' name: set url, add headers, build() and enqueue. */
public class HttpRequestBuilder extends HttpRequest {
}
