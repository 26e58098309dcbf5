package com.dradadex.xk.activity.tools;

/** The request builder under its callers' name: set url, add params, build() and enqueue. */
public class RequestBuilder extends network.HttpRequest {
}
