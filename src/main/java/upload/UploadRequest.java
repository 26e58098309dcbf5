/*
 * Adds a multipart form body to the request when files have been added, one form part per
 * FilePart, in the order they were added.
 */
package upload;

import java.util.ArrayList;

import com.dradadex.xk.activity.tools.RequestBuilder;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** A request that posts its files as a multipart form. */
public class UploadRequest extends RequestBuilder {
    public final ArrayList<FilePart> files = new ArrayList<>();

    @Override
    protected RequestBody body() {
        if (files.isEmpty()) {
            // With no files there is no body to send.
            return null;
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (FilePart part : files) {
            // A null media type sends each file without a Content-Type of its own.
            form.addFormDataPart(part.key, part.filename, RequestBody.create(part.file, null));
        }
        return form.build();
    }
}
