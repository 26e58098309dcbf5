package common;

import com.dradadex.download.utils.ResponseConverter;

/** A response callback that takes the HTTP status with the converted response. */
public abstract class RequestCallback extends ResponseConverter {
    public RequestCallback(int kind) {
        super(kind);
    }

    public abstract void invoke(int code, Object result);

    @Override
    public void onSuccess(Object result) {
        invoke(code, result);
    }
}
