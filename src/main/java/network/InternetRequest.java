package network;

import java.util.Map;

/** The GET request under its callers' name. */
public class InternetRequest extends HttpRequest {
    public InternetRequest(String url, Map<String, String> params, Map<String, String> headers) {
        super(url, params, headers);
    }
}
