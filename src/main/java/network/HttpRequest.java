package network;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request: the url, its headers and its query parameters, sent by OkHttp as a GET, or as a POST where a
 * subclass gives a {@link #body()}. The response goes through the
 * callback's convert on the network thread, then to onSuccess on the main thread; a url that does not parse or a
 * failed call goes to onFailure.
 */
public class HttpRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public String url;
    public Map<String, String> headers = new LinkedHashMap<>();
    public Map<String, String> params = new LinkedHashMap<>();

    public HttpRequest() {
    }

    /** {@code params} are not added to {@code url}: the callers that pass them have appended them already. */
    public HttpRequest(String url, Map<String, String> params, Map<String, String> headers) {
        this.url = url;
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void header(String name, String value) {
        addHeader(name, value);
    }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    public HttpRequest build() {
        return this;
    }

    public HttpRequest execute() {
        return this;
    }

    public HttpRequest create() {
        return this;
    }

    public void execute(RequestCallback callback) {
        enqueue(callback);
    }

    public void setCallback(RequestCallback callback) {
        enqueue(callback);
    }

    /** The body of a POST; null sends a GET. */
    protected RequestBody body() {
        return null;
    }

    public void enqueue(RequestCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            HttpUrl.Builder target = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    target.addQueryParameter(param.getKey(), param.getValue());
                }
            }
            RequestBody body = body();
            Request.Builder builder = new Request.Builder().url(target.build()).method(body == null ? "GET" : "POST", body);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            request = builder.build();
        } catch (RuntimeException e) {
            main.post(() -> callback.onFailure(e));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (response) {
                    Object result = callback.convert(response);
                    int code = response.code();
                    main.post(() -> {
                        callback.code = code;
                        callback.onSuccess(result);
                    });
                } catch (Exception e) {
                    main.post(() -> callback.onFailure(e));
                }
            }
        });
    }
}
