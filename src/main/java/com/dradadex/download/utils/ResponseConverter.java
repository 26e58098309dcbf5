/*
 * Turns an OkHttp response into the object a RequestCallback subclass receives, and the kind given
 * at construction picks the form. Kind 0 gives a pair of header values, and any other kind gives
 * the body text. Subclasses such as DownloadCallback only choose the kind and handle the result.
 */
package com.dradadex.download.utils;

import java.io.IOException;
import java.nio.charset.Charset;

import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import network.RequestCallback;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okio.BufferedSource;

public abstract class ResponseConverter extends RequestCallback {
    public final int kind;
    public ResponseConverter(int kind){
        this.kind=kind;
    }
    // Decodes a hex string whose bytes are XOR-chained with a fixed key
    public static String decode(String encoded) {
        try {
            int length = encoded.length();
            byte[] result = new byte[length / 2];
            char[] contents = encoded.toCharArray();
            for (int i = 0; i < length / 2; i++) {
                result[i] = (byte) (("0123456789abcdef".indexOf(contents[2 * i]) << 4) | "0123456789abcdef".indexOf(contents[2 * i + 1]));
            }
            result[0] ^= 0x4b;
            for (int i = 1; i < result.length; i++) {
                result[i] ^= result[i - 1] ^ 127;
            }
            return new String(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    // kind 0 returns two header values, any other kind reads the body as a string
    @Override
    public final Object convert(Response response) throws IOException {
        switch (kind){
            case 0:
                // OkHttp returns null for an absent header, so either array slot may be null.
                return new String[]{response.header(decode("28737e656e7465262672766a")),response.header(decode("28737e656e7465263e7674766c63"))};
            default:
                ResponseBody body = response.body();
                BufferedSource source = body.source();
                String buffer;
                try {
                    MediaType contentType = body.contentType();
                    // The charset declared in the content type is used if there is one, else
                    // UTF-8. A byte order mark at the start of the body overrides both.
                    Charset charset = contentType == null ? null : contentType.charset(Charsets.UTF_8);
                    if (charset == null) {
                        charset = Charsets.UTF_8;
                    }
                    buffer = source.readString(Util.readBomAsCharset(source, charset));
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(source, e);
                    }
                }
                source.close();
                return buffer;
        }
    }
}
