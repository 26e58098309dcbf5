package com.dradadex.app;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.download.utils.MorseCode;

import java.util.Map;

import network.HttpRequest;

/** The screens' shared static helpers. */
public final class ActivityCallback {
    private ActivityCallback() {
    }

    /** Hides the soft keyboard shown for the window of {@code view}. */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Registers the Morse code (encoded) of {@code c} and hands on {@code next}, the character of the next link. */
    public static Character registerAndNext(String code, char c, char next) {
        MorseCode.register(MorseCode.decryptString(code), c);
        return next;
    }

    /** A GET request of {@code url} with {@code headers}; {@code params} are already in {@code url}. */
    public static HttpRequest request(String url, Map<String, String> params, Map<String, String> headers) {
        return new HttpRequest(url, params, headers);
    }

    public static HttpRequest newRequest(String url, Map<String, String> params, Map<String, String> headers) {
        return request(url, params, headers);
    }

    public static HttpRequest createRequest(String url, Map<String, String> params, Map<String, String> headers) {
        return request(url, params, headers);
    }

    public static HttpRequest post(String url, Map<String, String> params, Map<String, String> headers) {
        return request(url, params, headers);
    }

    public static HttpRequest newCall(String url, Map<String, String> params, Map<String, String> headers) {
        return request(url, params, headers);
    }

    /** Gives the shown dialog's window {@code params} and the window animations of {@code style}. */
    public static void applyWindowStyle(AlertDialog dialog, WindowManager.LayoutParams params, int style) {
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setWindowAnimations(style);
    }
}
