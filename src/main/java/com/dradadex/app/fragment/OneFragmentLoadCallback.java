/*
 * Handles a page response for OneFragment by scraping request parameters from it and sending a
 * follow-up request. A block is cut from the response between two markers, and eight values are
 * read from that block or, for three of them, from the whole response at a marker whose name is
 * first read from the block. The URL is built from a slice of content plus fixed parts, and the
 * request goes out with the device's default user agent and a SwitchResponseCallback that holds
 * this object. Any failure ends in OneFragment.dispatchRecentlyUpdatedResult with the item count
 * and the two counters.
 */
package com.dradadex.app.fragment;

import android.webkit.WebSettings;

import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import network.HttpClient;
import request.HttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class OneFragmentLoadCallback extends ResponseConverter {

    public final OneFragment fragment;
    /**
     * Within this class only its size is read, when reporting a failed attempt.
     */
    public final ArrayList items;
    /**
     * The two counters and pending are not changed here; they are only passed on to
     * dispatchRecentlyUpdatedResult.
     */
    public final AtomicInteger attemptCounter;
    public final AtomicInteger failureCounter;
    public final ArrayList pending;
    /**
     * Text from which a middle part of the follow-up request URL is sliced in onSuccess.
     */
    public final String content;
    public final List results;

    public OneFragmentLoadCallback(OneFragment fragment, ArrayList items, AtomicInteger attemptCounter, AtomicInteger failureCounter, ArrayList pending, String content, List results) {
        super(1);
        this.fragment = fragment;
        this.items = items;
        this.attemptCounter = attemptCounter;
        this.failureCounter = failureCounter;
        this.pending = pending;
        this.content = content;
        this.results = results;
    }

    // Hex-decodes the input and undoes a chained XOR over its bytes.
    public static String decode(String input) {
        try {
            // An odd-length input drops its last character. An empty input makes encrypted[0]
            // throw, and the catch then returns an empty string, as it does for null input.
            int len = input.length() / 2;
            char[] hexChars = input.toCharArray();
            byte[] encrypted = new byte[len];
            for (int i = 0; i < len; i++) {
                int parsedByte = ("0123456789abcdef".indexOf(hexChars[i * 2]) << 4) | "0123456789abcdef".indexOf(hexChars[(i * 2) + 1]);
                encrypted[i] = (byte) parsedByte;
            }
            byte key = (byte) 124;
            encrypted[0] = (byte) (encrypted[0] ^ 16);
            for (int i = 1; i < len; i++) {
                encrypted[i] = (byte) (encrypted[i] ^ encrypted[i - 1] ^ key);
            }
            return new String(encrypted, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        String str = (String) obj;
        OneFragment oneFragment = fragment;
        try {
            // Each requireContext call throws IllegalStateException once the fragment is detached;
            // the catch below then reports the attempt as failed instead of sending the request.
            oneFragment.requireContext();
            String block = UiUtils.substringBetween(str, OneFragmentLoadCallback.decode("766f67716b617a7d323a737975317d2e"), decode("f90f76040364"));
            oneFragment.requireContext();
            String firstParam = UiUtils.substringBetween(block, decode("3737682361"), decode("3c"));
            oneFragment.requireContext();
            String secondParam = UiUtils.substringBetween(block, decode("373d73713f61"), decode("3c"));
            oneFragment.requireContext();
            String thirdParam = UiUtils.substringBetween(block, decode("372e60713f6161"), decode("3777"));
            oneFragment.requireContext();
            oneFragment.requireContext();
            // This is a two-step lookup: a name is read from the block and a fixed suffix is
            // appended. The combined text is then used as the start marker searched for in the
            // whole response.
            String fourthParam = UiUtils.substringBetween(str, UiUtils.substringBetween(block, decode("372b6b3c61"), decode("3c")) + decode("3061"), decode("2b"));
            oneFragment.requireContext();
            String fifthParam = UiUtils.substringBetween(block, decode("37296b692b6161"), decode("3777"));
            oneFragment.requireContext();
            oneFragment.requireContext();
            // This uses the same two-step lookup as fourthParam, with a longer suffix and a
            // different end marker.
            String sixthParam = UiUtils.substringBetween(str, UiUtils.substringBetween(block, decode("372f2f61"), decode("3c")) + decode("3061617b"), decode("37"));
            oneFragment.requireContext();
            oneFragment.requireContext();
            String seventhParam = UiUtils.substringBetween(str, UiUtils.substringBetween(block, decode("37303061"), decode("3c")) + decode("3061617b"), decode("37"));
            oneFragment.requireContext();
            String eighthParam = UiUtils.substringBetween(block, decode("372e792b61"), decode("3c"));
            HttpRequest request = HttpClient.newRequest();
            // The URL wraps a slice of content, taken between two markers, in fixed text on both
            // sides.
            request.url = decode("78607c78") + UiUtils.substringBetween(content, decode("78607c78"), decode("3e31707e3e")) + decode("3e31707e3e35737975747e616b787777652a226464");
            // The user agent comes from WebSettings for the fragment's context, so it is the one
            // the device's WebView sends.
            request.addHeader(decode("455a6a6b23105a7e7766"), WebSettings.getDefaultUserAgent(oneFragment.context));
            request.addParam(decode("7c68"), firstParam);
            request.addParam(decode("767371"), secondParam);
            request.addParam(decode("656071"), thirdParam);
            request.addParam(decode("606b"), fourthParam);
            request.addParam(decode("626b69"), fifthParam);
            request.addParam(decode("64"), sixthParam);
            request.addParam(decode("7b"), seventhParam);
            request.addParam(decode("6579"), eighthParam);
            // The follow-up response is handled by SwitchResponseCallback with code 1 and this
            // callback, which gives it access to the fields held here.
            request.execute().enqueue(new SwitchResponseCallback(1, this));
        } catch (Exception e) {
            e.printStackTrace();
            // A scraping or request-building error counts as a failed attempt and is reported with
            // the current number of items.
            OneFragment.dispatchRecentlyUpdatedResult(oneFragment, items.size(), attemptCounter, failureCounter, pending);
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        exc.printStackTrace();
        OneFragment.dispatchRecentlyUpdatedResult(fragment, items.size(), attemptCounter, failureCounter, pending);
    }
}
