/*
 * Serves as the network callback for three callers, chosen by callbackType. Type 0 parses a JSON
 * object, descends two nested levels, and hands the inner map to MusicOneFragment for playback.
 * Type 1 filters a JSON list into the results of a OneFragmentLoadCallback and reports back to
 * OneFragment whether the request succeeded or failed. Any other type cuts pieces out of an HTML
 * or text response with UiUtils.substringBetween and shows them in the HomeToolsFragment's
 * horoscope views. target is cast in each branch to the type that branch needs.
 */
package com.dradadex.app.fragment;

import android.widget.TextView;

import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class SwitchResponseCallback extends com.dradadex.download.utils.ResponseConverter {
    public final Object target;
    public final int callbackType;

    /**
     * target must be a MusicOneRefreshCallback for 0, a OneFragmentLoadCallback for 1, and a
     * HomeToolsFragment otherwise, or the casts in the callbacks throw.
     */
    public SwitchResponseCallback(int callbackType, Object target) {
        super(1);
        this.callbackType = callbackType;
        this.target = target;
    }

    private void ignoreError(Exception e) {
    }

    /**
     * Decodes a lowercase-hex string with the chained XOR scheme: the first byte is XORed with a
     * constant, and each later byte with the previous decoded byte and key. It returns an empty
     * string on any exception.
     */
    public static String decodeTextOne(String encodedText) {
        try {
            int len = encodedText.length() / 2;
            byte[] data = new byte[len];
            char[] encodedArray = encodedText.toCharArray();

            // Reverse the hexadecimal encoding
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("0123456789abcdef".indexOf(encodedArray[i * 2]) << 4)
                        | "0123456789abcdef".indexOf(encodedArray[i * 2 + 1]));
            }

            // Reverse the XOR encryption
            byte key = (byte) 0x62;

            data[0] = (byte) (data[0] ^ 0x39);
            for (int i = 1; i < len; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ key);
            }

            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same scheme as decodeTextOne with different constants. It is used for the keys of the type 0
     * branch.
     */
    public static String decode(String encodedText) {
        try {
            int len = encodedText.length() / 2;
            byte[] data = new byte[len];
            char[] encodedArray = encodedText.toCharArray();

            // Reverse the hexadecimal encoding
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("0123456789abcdef".indexOf(encodedArray[i * 2]) << 4)
                        | "0123456789abcdef".indexOf(encodedArray[i * 2 + 1]));
            }

            // Reverse the XOR encryption
            byte key = (byte) 0x5A;

            data[0] = (byte) (data[0] ^ (byte) (0X45));
            for (int i = 1; i < len; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ key);
            }

            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same scheme with a third pair of constants. It is used for the URL prefix and the text
     * markers of the default branch.
     */
    public static String decodeTextThree(String encodedText) {
        try {
            int len = encodedText.length() / 2;
            byte[] data = new byte[len];
            char[] encodedArray = encodedText.toCharArray();

            // Reverse the hexadecimal encoding
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("0123456789abcdef".indexOf(encodedArray[i * 2]) << 4)
                        | "0123456789abcdef".indexOf(encodedArray[i * 2 + 1]));
            }

            // Reverse the XOR encryption
            byte key = (byte) 0x64;

            data[0] = (byte) (data[0] ^ 0x15);
            for (int i = 1; i < len; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ key);
            }

            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.callbackType) {
            case 0:
                String access = (String) obj;
                try {
                    Map<String, Object> initArrayListView = (Map<String, Object>) new Gson().fromJson(access, new MusicOneMapTypeToken2().getType());
                    // Each level is re-serialized and parsed with its own type token, so the
                    // nested value becomes a Map. A missing key gives null, which ends in a
                    // NullPointerException caught below.
                    Map<String, Object> data = (Map<String, Object>) new Gson().fromJson(new Gson().toJson(initArrayListView.get(decode("215f4f4f"))), new MusicOneMapTypeToken3().getType());
                    Map<String, Object> info = (Map<String, Object>) new Gson().fromJson(new Gson().toJson(data.get(decode("36465b53545d5253"))), new MusicOneMapTypeToken4().getType());
                    // Playback gets the innermost map. Nothing here closes a loading dialog on
                    // success; only onFailure dismisses it for this type.
                    MusicOneFragment.playMusicItem(((MusicOneRefreshCallback) this.target).fragment, (HashMap) info);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                String access2 = (String) obj;
                OneFragmentLoadCallback mangaLoadCallback = (OneFragmentLoadCallback) this.target;
                try {

                    Map<String, Object> initArrayListView = (Map<String, Object>) new Gson().fromJson(access2, new HomeItemTypeToken().getType());
                    ArrayList<Map<String, Object>> listmap = (ArrayList<Map<String, Object>>) new Gson().fromJson(new Gson().toJson(initArrayListView.get(decodeTextOne("4d737f6e"))), new HomeItemListTypeToken().getType());
                    // A response without the list key gives null here, and the loop is skipped
                    // rather than failing.
                    if (listmap != null) {
                        for (Map<String, Object> thumnbailsImg : listmap) {
                            if (thumnbailsImg.get(decodeTextOne("4d7f666a")) != null) {
                                String imgTypeList = String.valueOf(thumnbailsImg.get(decodeTextOne("4d7f666a")));
                                // Only items whose field, converted to a string, contains either
                                // marker are kept. Each kept item gets the callback's content
                                // value added under another key before being added to results.
                                if (imgTypeList.contains(decodeTextOne("dc0f6c0d196f")) || imgTypeList.contains(decodeTextOne("dc375d0b1343"))) {
                                    thumnbailsImg.put(decodeTextOne("4a7e7865736452457c"), mangaLoadCallback.content);
                                    mangaLoadCallback.results.add(thumnbailsImg);
                                }
                            }
                        }
                    }
                    // The counter is incremented only when parsing finishes without an exception.
                    mangaLoadCallback.failureCounter.incrementAndGet();
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                } finally {
                    // The finally block reports to OneFragment whether parsing succeeded or threw,
                    // so each success response in this mode leads to one dispatch call.
                    OneFragment.dispatchRecentlyUpdatedResult(mangaLoadCallback.fragment, mangaLoadCallback.items.size(), mangaLoadCallback.attemptCounter, mangaLoadCallback.failureCounter, mangaLoadCallback.pending);
                }
                return;
            default:
                String access3 = (String) obj;
                HomeToolsFragment homeToolsFragment = (HomeToolsFragment) this.target;
                try {
                    // The ChangeBounds transition animates the size changes caused by the new
                    // image and texts below.
                    TransitionManager.beginDelayedTransition(homeToolsFragment.binding.getRoot(), new ChangeBounds());
                    RequestManager requestManager = Glide.with(homeToolsFragment.requireContext());
                    // The image URL is a fixed prefix followed by the text between two markers in
                    // the response.
                    String requvest = decodeTextThree("7d786460672d716426273266693d296866") + UiUtils.substringBetween(access3, decodeTextThree("293d6c376631606e233765753a7b"), decodeTextThree("37"));
                    // The result of requireContext() is discarded. The call throws
                    // IllegalStateException when the fragment is not attached, and the catch below
                    // absorbs it before any view is updated.
                    homeToolsFragment.requireContext();
                    requestManager.load(requvest).centerCrop().priority(Priority.IMMEDIATE).into(homeToolsFragment.binding.horoscopeImage);
                    TextView textView = homeToolsFragment.binding.horoscopeTitle;
                    homeToolsFragment.requireContext();
                    // Title, text and content are each cut from the response between their own
                    // pair of markers.
                    textView.setText(UiUtils.substringBetween(access3, decodeTextThree("29772e6c3766303e68"), decodeTextThree("293133667722336677233e68")));
                    TextView textView2 = homeToolsFragment.binding.horoscopeText;
                    homeToolsFragment.requireContext();
                    textView2.setText(UiUtils.substringBetween(access3, decodeTextThree("29303f6966313366772233"), decodeTextThree("293133667722336677233f69")));
                    TextView textView3 = homeToolsFragment.binding.horoscopeContent;
                    homeToolsFragment.requireContext();
                    textView3.setText(UiUtils.substringBetween(access3, decodeTextThree("29356c7571252a6b686c3c7b22657274757f7d6079626528662768657e756f7e2d7b"), decodeTextThree("37")));
                } catch (Exception e2) {
                    // Every exception in this branch is only printed; views set before the failure
                    // keep their new values.
                    e2.printStackTrace();
                }
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // Failure handling also depends on callbackType. Type 0 closes the loading dialog, type 1
        // still dispatches its result so the caller's counters advance, and other types do
        // nothing.
        switch (this.callbackType) {
            case 0:
                UiUtils.loadingDialog.dismiss();
                return;
            case 1:
                e.printStackTrace();
                OneFragmentLoadCallback mangaLoadCallback = (OneFragmentLoadCallback) this.target;
                // Dispatching on failure as in onSuccess means each type 1 request reports once,
                // whichever way it ends.
                OneFragment.dispatchRecentlyUpdatedResult(mangaLoadCallback.fragment, mangaLoadCallback.items.size(), mangaLoadCallback.attemptCounter, mangaLoadCallback.failureCounter, mangaLoadCallback.pending);
                return;
            default:
                return;
        }
    }
}
