package http;

import java.util.Map;

/** The GET request under its callers' name. */
public class HttpRequest extends network.HttpRequest {
    public HttpRequest(String url, Map<String, String> params, Map<String, String> headers) {
        super(url, params, headers);
    }
}
