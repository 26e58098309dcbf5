package api;

import upload.UploadRequest;

/** Factory of empty request builders: an upload request, which is also a plain request builder. */
public final class UploadRequests {
    private UploadRequests() {
    }

    public static UploadRequest newRequest() {
        return new UploadRequest();
    }
}
