/*
 * Handles the two stages of loading a folder listing, and its `mode` decides which stage runs.
 * With mode 0, `onSuccess` parses the fetched page: it stores eight extracted values on the
 * activity, shows or hides a description card, and appends one map per listed entry to the
 * activity's item lists. Either mode then builds a follow-up request from the intent's URL and the
 * activity's eight parameters plus a User-Agent header. It passes the reply to
 * `LanzouFolderLoadCallback` for mode 0 and to `LanzouFolderLoadMoreCallback` otherwise. Every
 * literal is stored hex-encoded and passed through one of the two static decoders. On any failure
 * the activity's refresh (mode 0) or load-more (other modes) indicator is ended as unsuccessful.
 */
package com.dradadex.app;

import android.view.View;
import android.webkit.WebSettings;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;


import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Objects;

import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

public final class LanzouFolderCallback extends ResponseConverter {
    public final LanzouFolderActivity activity;
    /**
     * 0 marks the first-page/refresh path; any other value marks the load-more path, both here and
     * in `onFailure`.
     */
    public final int mode;

    public LanzouFolderCallback(LanzouFolderActivity activity, int mode) {
        super(1);
        this.mode = mode;
        this.activity = activity;
    }

    private void swallowError(Exception e) {
    }

    private void swallowFailure(Exception e) {
    }

    /**
     * Turns lowercase hex pairs into bytes, then undoes a chained XOR. The first byte is XORed
     * with a fixed value, and each later byte with the previous decoded byte and `keyByte`. The
     * result is read as UTF-8. Each decoded byte feeds the next, so one corrupt byte garbles
     * everything after it. An odd trailing character is ignored: a 5-character input gives len 2
     * and reads only the first four. An empty input makes `bytes[0]` throw, and the catch returns
     * "".
     */
    public static String decode(String hexString) {
        try {
            int len = hexString.length() / 2;
            char[] charArray = hexString.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(charArray[i * 2]) << 4) | "0123456789abcdef".indexOf(charArray[(i * 2) + 1])) & 0xFF);
            }
            // Key for every byte after the first; it and the first-byte value must match the ones
            // used to encode the literals, or every decoded marker is wrong.
            byte keyByte = 73;

            byte previousByte = (byte) (bytes[0] ^ 0x2f); // 第一个字节用简单的异或解密
            bytes[0] = previousByte;

            for (int i = 1; i < len; i++) {
                // 当前字节的前一个字节也是解密的，因此依赖于前一个字节作为密钥。
                previousByte = (byte) (previousByte ^ bytes[i] ^ keyByte);
                bytes[i] = previousByte;
            }
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same scheme as `decode`, with a different first-byte value and key. Literals used on the
     * load-more path must be decoded here; `decode` would turn them into different text.
     */
    public static String decodeHexXorB(String hexString) {
        try {
            int len = hexString.length() / 2;
            char[] charArray = hexString.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(charArray[i * 2]) << 4) | "0123456789abcdef".indexOf(charArray[(i * 2) + 1])) & 0xFF);
            }
            byte keyByte = 85;
            byte previousByte = (byte) (bytes[0] ^ 0x10);
            bytes[0] = previousByte;
            for (int i = 1; i < len; i++) {
                previousByte = (byte) (previousByte ^ bytes[i] ^ keyByte);
                bytes[i] = previousByte;
            }
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public final void onSuccess(Object obj) {
        // The whole response is the raw page text; any parse or request-building exception goes to
        // `onFailure`, so the pull indicator is always ended.
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                final LanzouFolderActivity lanzouFolderActivity = this.activity;
                try {
                    // Later lookups for the eight values search only inside this section, so a
                    // page without the start or end marker breaks all of them at once.
                    String substringBetween = UiUtils.substringBetween(str, decode("495a52445e544f48070f464c4004481b"), decode("c63a43313651"));
                    LanzouFolderActivity.setFirstValue(lanzouFolderActivity, UiUtils.substringBetween(substringBetween, decode("08025d1654"), decode("03")));
                    LanzouFolderActivity.setSecondValue(lanzouFolderActivity, UiUtils.substringBetween(substringBetween, decode("080846440a54"), decode("03")));
                    LanzouFolderActivity.setThirdValue(lanzouFolderActivity, UiUtils.substringBetween(substringBetween, decode("081b55440a5454"), decode("0842")));
                    // Two-step lookup used for the fourth, sixth and seventh values. A name is
                    // first read from the section, then a suffix is appended, and that combined
                    // key is searched for in the full page `str`, not in the section.
                    LanzouFolderActivity.setFourthValue(lanzouFolderActivity, UiUtils.substringBetween(str, UiUtils.substringBetween(substringBetween, decode("081e5e0954"), decode("03")) + decode("0f54"), decode("14")));
                    LanzouFolderActivity.setFifthValue(lanzouFolderActivity, UiUtils.substringBetween(substringBetween, decode("081c5e5c1e5454"), decode("0842")));
                    LanzouFolderActivity.setSixthValue(lanzouFolderActivity, UiUtils.substringBetween(str, UiUtils.substringBetween(substringBetween, decode("081a1a54"), decode("03")) + decode("0f54544e"), decode("08")));
                    LanzouFolderActivity.setSeventhValue(lanzouFolderActivity, UiUtils.substringBetween(str, UiUtils.substringBetween(substringBetween, decode("08050554"), decode("03")) + decode("0f54544e"), decode("08")));
                    LanzouFolderActivity.setEighthValue(lanzouFolderActivity, UiUtils.substringBetween(substringBetween, decode("081b4c1e54"), decode("03")));
                    // The description card is shown only when the page contains this marker. The
                    // delayed transition animates the visibility change over 400 ms, and the text
                    // is taken from between the marker and its closing tag.
                    if (str.contains(decode("131144561f0a46445b4907561e4f5f5e16165a4c444f04554b1144561f0a46445b4907561e4f5f5e16165a4c444f0b545b554b5a02445601"))) {
                        TransitionManager.beginDelayedTransition(lanzouFolderActivity.binding.getRoot(), new AutoTransition().setDuration(400L));
                        lanzouFolderActivity.binding.contentCard.setVisibility(View.VISIBLE);
                        lanzouFolderActivity.binding.content.setText(UiUtils.substringBetween(str, decode("131144561f0a46445b4907561e4f5f5e16165a4c444f04554b1144561f0a46445b4907561e4f5f5e16165a4c444f0b545b554b5a02445601"), decode("135a02445601")));
                    } else {
                        lanzouFolderActivity.binding.contentCard.setVisibility(View.GONE);
                    }
                    // Has its own catch, so a badly formed entry list is only logged, and the
                    // follow-up request is still built and sent.
                    try {
                        if (str.contains(decode("131144561f0a46445b4907560646531104465357404a41485e1955"))) {
                            // The text after the first entry marker is split on that same marker,
                            // so each piece holds one entry's markup.
                            String[] split = UiUtils.substringBetween(str, decode("131144561f0a46445b4907560646531104465357404a41485e1955"), "").split(decode("131144561f0a46445b4907560646531104465357404a41485e1955"));
                            if (split.length != 0) {
                                for (String str2 : split) {
                                    // Each entry becomes a map of four keys: three are cut from
                                    // its piece, and the fourth is the same decoded constant for
                                    // every entry.
                                    HashMap hashMap = new HashMap();
                                    hashMap.put(decode("464345"), UiUtils.substringBetween(str2, decode("4d4a4b41455c5453524317064e570d"), decode("06")));
                                    hashMap.put(decode("4146454173774449"), UiUtils.substringBetween(str2, decode("131144561f0a46445b4907560d464c40424645410e55"), decode("13114456")));
                                    hashMap.put(decode("4644"), UiUtils.substringBetween(str2, decode("13140801535e4a1256"), decode("0d")));
                                    hashMap.put(decode("5b544d41"), decode("c82c72152b751430730b325e2439582a16441a0854180e40092c4f"));
                                    LanzouFolderActivity.getPageItems(lanzouFolderActivity).add(hashMap);
                                }
                                // Runs only after every piece is parsed: the page list, including
                                // whatever it already held, is appended to the full list.
                                LanzouFolderActivity.getAllItems(lanzouFolderActivity).addAll(LanzouFolderActivity.getPageItems(lanzouFolderActivity));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The URL is a fixed prefix, then the part of the intent's extra that lies
                    // between the prefix and a fixed end marker, then a fixed path.
                    ApiService.RequestParams request = RequestFactory.ParamsProvider.newRequest();
                    StringBuilder sb = new StringBuilder();
                    sb.append(decode("4755494d"));
                    // requireNonNull throws when the intent lacks this extra. The outer catch ends
                    // the pull as a failed request does, and no follow-up request is sent.
                    String stringExtra = lanzouFolderActivity.getIntent().getStringExtra(decode("5a4e57"));
                    Objects.requireNonNull(stringExtra);
                    sb.append(UiUtils.substringBetween(stringExtra, decode("4755494d"), decode("0104454b0b")));
                    sb.append(decode("0104454b0b00464c40414b545e4d4242501f175151"));
                    request.url = sb.toString();
                    // Sends the WebView default User-Agent, so the request looks as if a browser
                    // on this device made it.
                    request.putHeader(decode("7a6f5f5e16256f4b4253"), WebSettings.getDefaultUserAgent(lanzouFolderActivity.context));
                    // Eight parameters come from the activity's getters; the mode-0 path above has
                    // just run the eight setters, while the load-more path relies on values
                    // already held.
                    request.put(decode("435d"), LanzouFolderActivity.getFirstParam(lanzouFolderActivity));
                    request.put(decode("494644"), LanzouFolderActivity.getSecondParam(lanzouFolderActivity));
                    request.put(decode("5a5544"), LanzouFolderActivity.getThirdParam(lanzouFolderActivity));
                    request.put(decode("5f5e"), LanzouFolderActivity.getFourthParam(lanzouFolderActivity));
                    request.put(decode("5d5e5c"), LanzouFolderActivity.getFifthParam(lanzouFolderActivity));
                    request.put(decode("5b"), LanzouFolderActivity.getSixthParam(lanzouFolderActivity));
                    request.put(decode("44"), LanzouFolderActivity.getSeventhParam(lanzouFolderActivity));
                    request.put(decode("5a4c"), LanzouFolderActivity.getEighthParam(lanzouFolderActivity));
                    // The reply goes to LanzouFolderLoadCallback; the other mode uses
                    // LanzouFolderLoadMoreCallback.
                    request.build().execute(new LanzouFolderLoadCallback(this));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(e);
                    return;
                }
            default:
                String str3 = (String) obj;
                final LanzouFolderActivity lanzouFolderActivity2 = this.activity;
                try {
                    // The extracted section is not stored or used; only an exception thrown from
                    // this call would change the flow, by sending it to `onFailure`.
                    UiUtils.substringBetween(str3, decodeHexXorB("76464e58424853541b135a505c185407"), decodeHexXorB("f9265f2d2a4d"));
                    ApiService.RequestParams request2 = RequestFactory.ParamsProvider.newRequest();
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(decodeHexXorB("78495551"));
                    // As in mode 0, a missing extra makes `requireNonNull` throw, and the catch
                    // ends the load-more as failed without sending a request.
                    String stringExtra = lanzouFolderActivity2.getIntent().getStringExtra(decodeHexXorB("65524b"));
                    Objects.requireNonNull(stringExtra);
                    sb2.append(UiUtils.substringBetween(stringExtra, decodeHexXorB("78495551"), decodeHexXorB("3e18595717")));
                    sb2.append(decodeHexXorB("3e185957171c5a505c5d574842515e5e4c030b4d4d"));
                    request2.url = sb2.toString();
                    // The header name and the parameter names must decode, through
                    // `decodeHexXorB`, to the same text as their mode-0 counterparts if the server
                    // is to read both requests alike.
                    request2.putHeader(decodeHexXorB("457343420a3973575e4f"), WebSettings.getDefaultUserAgent(lanzouFolderActivity2.context));
                    request2.put(decodeHexXorB("7c41"), LanzouFolderActivity.getFirstParam(lanzouFolderActivity2));
                    request2.put(decodeHexXorB("765a58"), LanzouFolderActivity.getSecondParam(lanzouFolderActivity2));
                    request2.put(decodeHexXorB("654958"), LanzouFolderActivity.getThirdParam(lanzouFolderActivity2));
                    request2.put(decodeHexXorB("6042"), LanzouFolderActivity.getFourthParam(lanzouFolderActivity2));
                    request2.put(decodeHexXorB("624240"), LanzouFolderActivity.getFifthParam(lanzouFolderActivity2));
                    request2.put(decodeHexXorB("64"), LanzouFolderActivity.getSixthParam(lanzouFolderActivity2));
                    request2.put(decodeHexXorB("7b"), LanzouFolderActivity.getSeventhParam(lanzouFolderActivity2));
                    request2.put(decodeHexXorB("6550"), LanzouFolderActivity.getEighthParam(lanzouFolderActivity2));
                    // Only the reply handler differs from mode 0, so the follow-up result is
                    // treated as more items rather than as a refresh.
                    request2.build().execute(new LanzouFolderLoadMoreCallback(this));
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    onFailure(e2);
                    return;
                }
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        int i = this.mode;
        // End the pull that started this request, as its follow-up callbacks do on failure.
        if (i == 0) {
            // Passing false tells the refresh layout that the pull failed.
            activity.binding.srl.finishRefresh(false);
        } else {
            activity.binding.srl.finishLoadMore(false);
        }
    }
}
