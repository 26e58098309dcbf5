/*
 * Handles the text returned by an earlier request by cutting a value out of it, then sends a
 * second request built from that value, part of the activity's URL and the typed search text, with
 * the result going to SearchAppResultCallback. The string constants are kept as hex and turned
 * into text at runtime by decode. Errors hide the loading dialog and stop the refresh on the UI
 * thread.
 */
package com.dradadex.app;

import android.webkit.WebSettings;

import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

public final class SearchSubmitHandler extends ResponseConverter {
    public final int mode;
    public final SearchAppActivity activity;

    public SearchSubmitHandler(final SearchAppActivity activity, final int mode) {
        super(1);
        this.activity = activity;
        this.mode = mode;
    }

    // Hex-decodes the input, then undoes a chained XOR (first byte with 0x43, the rest with the previous byte and 5).
    public static String decode(String hex) {
        try {
            // An odd trailing character is ignored.
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            int i;
            byte[] bytes = new byte[len];
            for (i = 0; i < len; i++) {
                // Input must be lowercase hex, since any other character gives indexOf -1 and a
                // wrong byte; for example "3f" gives 3<<4|15 = 63.
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[(i * 2) + 1]));
            }
            // Empty input gives len 0, so this throws, is caught and "" is returned.
            byte prev = bytes[0];
            byte b = (byte) (prev ^ 67);
            bytes[0] = b;
            byte index = 5;
            for (i = 1; i < len; i++) {
                b ^= bytes[i];
                // For example, previous output 0x10 and input 0x20 give 0x10^0x20^0x05 = 0x35.
                prev = (byte) (b ^ index);
                bytes[i] = prev;
                b = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onSuccess(final Object out) {
        // Any failure here, including a response that is not a String, goes to onError, and no
        // follow-up request is sent.
        try {
            // This snippet is searched again below to get the first parameter's value.
            String python = UiUtils.substringBetween((String) out, decode("25161e08121803044b56292a1a1902590457"), decode("a644105c5914"));
            ApiService.RequestParams parameter = RequestFactory.ParamsProvider.createParams();
            // The URL is a fixed prefix, the part of the activity's URL between two markers, and a
            // fixed suffix.
            parameter.url = decode("2b190501") + UiUtils.substringBetween(SearchAppActivity.getUrl(activity), decode("2b190501"), decode("6d48090747")) +
                    decode("6d4809074759130116140e4259585b1d1d");
            parameter.addParam(decode("301f0b0c"), UiUtils.substringBetween(python, decode("64511f0b0c4c18"), decode("640e")).replace(decode("64"), ""));
            parameter.addParam(decode("3416"), String.valueOf(activity.binding.searchText.getText()));
            // Sends the device's default WebView user agent.
            parameter.addHeader(decode("360313125a4903070e1f"), WebSettings.getDefaultUserAgent(activity.context));
            parameter.toCall().enqueue(new SearchAppResultCallback(this));

        } catch (final Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(final Exception error) {
        error.printStackTrace();
        // Posted to the UI thread so the dialog and refresh views are changed from any calling
        // thread.
        activity.runOnUiThread(() -> {
            UiUtils.loadingDialog.dismiss();
            activity.binding.srl.finishRefresh(false);
        });
    }

}
