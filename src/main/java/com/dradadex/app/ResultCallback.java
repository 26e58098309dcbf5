/*
 * Handles the reply to a request for one of three screens, chosen by mode. Mode 0 hands the
 * downloaded text to AppDetailsActivity, which either parses it or falls back to a web view. Mode
 * 1 cuts form values out of a page into SearchAppActivity and sends a second request whose reply
 * goes to SearchResultCallback. Any other mode looks for the first regex match in the data of the
 * page's elements of one tag name and opens PlayerActivity with it. The activity and payload are
 * fixed at construction and must have the types the mode casts them to.
 */
package com.dradadex.app;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;

import com.dradadex.xk.activity.tools.PlayerActivity;
import com.dradadex.xk.activity.tools.VideoDetailsActivity;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Collector;
import org.jsoup.select.Evaluator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ResultCallback extends ResponseConverter {
    public final int mode;
    public final BaseActivity activity;
    public final Serializable payload;

    public ResultCallback(BaseActivity activity, Serializable payload, int mode) {
        super(1);
        this.mode = mode;
        this.activity = activity;
        this.payload = payload;
    }

    // Hex-decodes the input, then undoes a chained XOR over the bytes.
    public static String decodeHexXorKey54(String hexString) {
        // Each pair of lowercase hex digits becomes one byte, and an odd trailing character is
        // ignored; uppercase or other characters are not found by indexOf.
        try {
            int len = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(hexChars[i * 2]) << 4) | "0123456789abcdef".indexOf(hexChars[(i * 2) + 1])));
            }
            // Byte 0 is XORed with 0x54 alone, and each later byte is XORed with the previous
            // decoded byte and 0x20, so every byte depends on all the bytes before it. For
            // example, input 0020 gives 0x00 ^ 0x54 = 0x54, then 0x54 ^ 0x20 ^ 0x20 = 0x54.
            byte key = 0x20;
            byte prev = (byte) (bytes[0] ^ 0x54);
            bytes[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ bytes[i] ^ key);
                bytes[i] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uses the same scheme as decodeHexXorKey54, with 0x7b for the first byte and 0x69 as the
     * chaining key.
     */
    public static String decodeHexXorKey7b(String hexString) {
        try {
            int len = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(hexChars[i * 2]) << 4) | "0123456789abcdef".indexOf(hexChars[(i * 2) + 1])));
            }
            byte key = 0x69;
            byte prev = (byte) (bytes[0] ^ 0x7b);
            bytes[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ bytes[i] ^ key);
                bytes[i] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uses the same scheme again, with 0x3a for the first byte and 0x09 as the chaining key.
     */
    public static String decode(String hexString) {
        try {
            int len = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(hexChars[i * 2]) << 4) | "0123456789abcdef".indexOf(hexChars[(i * 2) + 1])));
            }
            byte key = 0x09;
            byte prev = (byte) (bytes[0] ^ 0x3a);
            bytes[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ bytes[i] ^ key);
                bytes[i] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    @Override
    public final void onSuccess(Object data) {
        switch (this.mode) {
            case 0 :
                String str = (String) data;
                AppDetailsActivity appDetailsActivity = (AppDetailsActivity) this.activity;
                UiUtils.loadingDialog.dismiss();
                // Local parsing is skipped only when the text contains the first marker together
                // with at least one of the other three. In that case the payload, which must be a
                // String, is loaded in the fallback web view.
                if (!str.contains(decode("0646191812100d43")) || (!str.contains(decode("5b0b1d2125193509204d")) && !str.contains(decode("5b1a1c5f05")) && !str.contains(decode("5e02051f11010213534405090d0b05")))) {
                    AppDetailsActivity.parseHtml(appDetailsActivity, str);
                } else {
                    AppDetailsActivity.loadFallbackWebView(appDetailsActivity, (String) this.payload);
                }
                break;
            case 1 :
                final String str2 = (String) data;
                final SearchAppActivity searchAppActivity = (SearchAppActivity) this.activity;
                // Any failure while extracting or building the request is logged and passed to
                // onError.
                try {
                    // str3 is the slice of the page between two markers, and type, fid, uid,
                    // replacement and upUrl are cut from that slice alone.
                    String str3 = UiUtils.substringBetween(str2, decodeHexXorKey54("32333b2d373d26216e662f25296d2172"), decodeHexXorKey54("bd532a585f38"));
                    SearchAppActivity.setType(searchAppActivity, UiUtils.substringBetween(str3, decodeHexXorKey54("736b347f3d"), decodeHexXorKey54("78")));
                    SearchAppActivity.setFid(searchAppActivity, UiUtils.substringBetween(str3, decodeHexXorKey54("73612f2d633d"), decodeHexXorKey54("78")));
                    SearchAppActivity.setUid(searchAppActivity, UiUtils.substringBetween(str3, decodeHexXorKey54("73723c2d633d3d"), decodeHexXorKey54("732b")));
                    // Page, title and keyword take two steps: a name is cut from str3, a suffix is
                    // appended to it, and the value is then cut from the whole page after that
                    // name.
                    SearchAppActivity.setPage(searchAppActivity, UiUtils.substringBetween(str2, (UiUtils.substringBetween(str3, decodeHexXorKey54("737737603d"), decodeHexXorKey54("78")) + decodeHexXorKey54("743d")), decodeHexXorKey54("6f")));
                    SearchAppActivity.setReplacement(searchAppActivity, UiUtils.substringBetween(str3, decodeHexXorKey54("73753735773d3d"), decodeHexXorKey54("732b")));
                    SearchAppActivity.setTitle(searchAppActivity, UiUtils.substringBetween(str2, (UiUtils.substringBetween(str3, decodeHexXorKey54("7373733d"), decodeHexXorKey54("78")) + decodeHexXorKey54("743d3d27")), decodeHexXorKey54("73")));
                    SearchAppActivity.setKeyword(searchAppActivity, UiUtils.substringBetween(str2, (UiUtils.substringBetween(str3, decodeHexXorKey54("736c6c3d"), decodeHexXorKey54("78")) + decodeHexXorKey54("743d3d27")), decodeHexXorKey54("73")));
                    SearchAppActivity.setUpUrl(searchAppActivity, UiUtils.substringBetween(str3, decodeHexXorKey54("737225773d"), decodeHexXorKey54("78")));
                    ApiService.RequestParams request = RequestFactory.CacheTask.newRequest();
                    String decodeHexXorKey54 = decodeHexXorKey54("3c3c2024");
                    Context context = searchAppActivity.context;
                    // The URL is a decoded prefix, then the text the payload holds between that
                    // same prefix and a second marker, then a fixed tail.
                    request.url = decodeHexXorKey54 + UiUtils.substringBetween((String) payload, decodeHexXorKey54("3c3c2024"), decodeHexXorKey54("7a6d2c2262")) + decodeHexXorKey54("7a6d2c2262692f252928223d37242b2b39767e3838");
                    // The header value is the WebView default user agent for the activity's
                    // context.
                    request.addHeader(decodeHexXorKey54("010636377f4c06222b3a"), WebSettings.getDefaultUserAgent(searchAppActivity.context));
                    // Each parameter is read back from the activity fields set above, so those
                    // setters must run first.
                    request.addParam(decodeHexXorKey54("3834"), SearchAppActivity.getType(searchAppActivity));
                    request.addParam(decodeHexXorKey54("322f2d"), SearchAppActivity.getFid(searchAppActivity));
                    request.addParam(decodeHexXorKey54("213c2d"), SearchAppActivity.getUid(searchAppActivity));
                    request.addParam(decodeHexXorKey54("2437"), SearchAppActivity.getPage(searchAppActivity));
                    request.addParam(decodeHexXorKey54("263735"), SearchAppActivity.getReplacement(searchAppActivity));
                    request.addParam(decodeHexXorKey54("20"), SearchAppActivity.getTitle(searchAppActivity));
                    request.addParam(decodeHexXorKey54("3f"), SearchAppActivity.getKeyword(searchAppActivity));
                    request.addParam(decodeHexXorKey54("2125"), SearchAppActivity.getUpUrl(searchAppActivity));
                    // The reply goes to SearchResultCallback, which holds this callback so it can
                    // reach the same activity and payload.
                    request.build().execute(new SearchResultCallback(this));
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
                break;
            default:
                String str4 = (String) data;
                VideoDetailsActivity videoDetailsActivity = (VideoDetailsActivity) this.activity;
                UiUtils.loadingDialog.dismiss();
                // In the default mode the page is parsed and every element with one tag name is
                // collected, which is the same as a tag lookup. notEmpty throws if the decoded tag
                // name is empty.
                Document document = Jsoup.parse(str4);
                String query = decodeHexXorKey7b("08797872706d");
                Validate.notEmpty(query);
                // Lower-cases and trims the tag name the same way Jsoup does for its own tag
                // lookups.
                String normalizeKey = org.jsoup.internal.Normalizer.normalize(query);
                Evaluator.Tag options = new Evaluator.Tag(normalizeKey);
                ArrayList list = Collector.collect(options, document);
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    // The pattern is compiled again for each element. The first element whose data
                    // matches ends the method; if none matches, nothing is opened, and the loading
                    // dialog has already been closed.
                    Matcher matcher = Pattern.compile(decodeHexXorKey7b("593e6e77277171632975696d6a416c15161e6a62")).matcher(((Element) it.next()).data());
                    if (!matcher.find()) {
                        continue;
                    } else {
                        String group = matcher.group(1);
                        Intent intent = new Intent();
                        // One decoded character is removed from the matched group before it is
                        // stored.
                        intent.putExtra(decodeHexXorKey7b("0e6e77"), group.replace(decodeHexXorKey7b("27"), ""));
                        // The payload must be a HashMap here. A missing key, in the map or in the
                        // activity's intent, is appended as the text null.
                        intent.putExtra(decodeHexXorKey7b("0f74747160"), videoDetailsActivity.getIntent().getStringExtra(decodeHexXorKey7b("15666561")) + decodeHexXorKey7b("56") + ((HashMap) payload).get(decodeHexXorKey7b("15666561")));
                        intent.putExtra(decodeHexXorKey7b("1273766c767a"), false);
                        intent.setClass(videoDetailsActivity.context, PlayerActivity.class);
                        videoDetailsActivity.startActivity(intent);
                        return;
                    }
                }
        }
    }

    @Override
    public final void onError(Exception exc) {
        switch (this.mode) {
            // Mode 0 treats a failed request like a page needing the fallback: the dialog is
            // closed, the error is logged and the payload is loaded in the web view.
            case 0 :
                UiUtils.loadingDialog.dismiss();
                exc.printStackTrace();
                AppDetailsActivity.loadFallbackWebView((AppDetailsActivity) this.activity, (String) this.payload);
                break;
            case 1 :
                final SearchAppActivity searchAppActivity = (SearchAppActivity) this.activity;
                // Mode 1 closes nothing here; it passes selector 10, this callback and the
                // exception to a runnable run on the UI thread.
                searchAppActivity.runOnUiThread(new androidx.constraintlayout.motion.widget.ufeddu628u640u642_2(10, this, exc));
                break;
            default:
                // The other modes only log the error and close the loading dialog.
                exc.printStackTrace();
                UiUtils.loadingDialog.dismiss();
        }
    }
}
