/*
 * Holds RequestTask, whose constructor passes a URL, parameters and headers straight to the
 * HttpRequest constructor.
 */
package com.dradadex.xk.activity.tools;

import java.util.Map;

/** The GET request under its callers' name. */
public final class RequestHelper {
    /**
     * The private constructor keeps the holder itself from being instantiated.
     */
    private RequestHelper() {
    }

    public static class RequestTask extends network.HttpRequest {
        public RequestTask(String url, Map<String, String> params, Map<String, String> headers) {
            super(url, params, headers);
        }
    }
}
