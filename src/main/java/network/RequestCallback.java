package network;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback of one request of {@link HttpRequest}. {@link #convert} reads the response on the network thread; the
 * other methods run on the main thread. The callers override the success and the failure method under several
 * names: each name hands on to the next one, so the one a subclass overrides is called.
 */
public abstract class RequestCallback {
    /** The HTTP status of the response handed to {@link #onSuccess}. */
    public int code;

    public abstract Object convert(Response response) throws IOException;

    public void onSuccess(Object result) {
        onResult(result);
    }

    public void onResult(Object result) {
    }

    public void onFailure(Exception e) {
        onError(e);
    }

    public void onError(Exception e) {
        onFail(e);
    }

    public void onFail(Exception e) {
        reportError(e);
    }

    public void reportError(Exception e) {
    }
}
