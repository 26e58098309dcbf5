package com.dradadex.app;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dradadex.download.utils.MorseCode;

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

    /** Animates the next layout change under {@code root}. */
    public static void bindRoot(View root) {
        androidx.transition.TransitionManager.beginDelayedTransition((android.view.ViewGroup) root, new androidx.transition.AutoTransition());
    }
}
