package com.dradadex.app;

import java.util.Map;

import network.RequestCallback;
import okhttp3.FormBody;
import okhttp3.RequestBody;

/** The form POST of the search and folder screens, under its callers' name. */
public final class ApiService {
    private ApiService() {
    }

    /** Fill url, headers and params, then build() or toCall() and enqueue: the params go as the form body. */
    public static class RequestParams extends network.HttpRequest {
        private Map<String, String> form;

        public void put(String name, String value) {
            addParam(name, value);
        }

        public void putHeader(String name, String value) {
            addHeader(name, value);
        }

        public RequestParams toCall() {
            return this;
        }

        @Override
        public void enqueue(RequestCallback callback) {
            form = params;
            params = null;
            try {
                super.enqueue(callback);
            } finally {
                params = form;
            }
        }

        @Override
        protected RequestBody body() {
            FormBody.Builder body = new FormBody.Builder();
            if (form != null) {
                for (Map.Entry<String, String> field : form.entrySet()) {
                    body.add(field.getKey(), field.getValue());
                }
            }
            return body.build();
        }
    }
}
