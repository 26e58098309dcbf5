/*
 * Handles a page response for an AtlasActivity. onResult checks the text for a marker; if it is
 * present, it slides the list and the floating button into view, splits the text between markers
 * into items, starts one background task per item, and sets the button's click handler. The mode
 * field, fixed at construction, picks the variant: mode 0 uses decode, and every other mode uses
 * stringDecryptAlt together with different task and listener arguments. reportError does nothing
 * in any mode, and exceptions inside onResult are only printed.
 */
package com.dradadex.app;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import java.util.concurrent.Executors;

public final class PageLoadCallback extends ResponseConverter {

    private final void skipError(Exception e) {}

    private final void skipFailure(Exception e) {}

    /**
     * Errors are dropped in every mode, so a failed load leaves the list and button as they were
     * and gives the user no message.
     */
    @Override public final void reportError(Exception e) {
        switch (mode) {
            case 0:
                break;
            case 1:
                
                break; }
    }

    @Override
    public final void onResult(Object _result) {
        // Both branches do the same steps and differ only in the decoder and in the first argument
        // given to the task (7 or 8) and to the listener (3 or 4).
        switch (mode) {
            case 0:
                // The cast sits outside the try, so a non-String result throws ClassCastException
                // to the caller; a null result passes the cast but fails at contains, which is
                // caught and printed.
                String result = (String) _result;
                AtlasActivity act = activity;
                try {

                    if (result.contains(decode(""))) {

                        // The transition must begin before the visibility changes so that those
                        // changes are animated as a 400 ms slide from the bottom.
                        TransitionManager.beginDelayedTransition(act.binding.getRoot(), new Slide(Gravity.BOTTOM).setDuration(400l));
                        act.binding.rv.setVisibility(View.VISIBLE);
                        act.binding.fab.setVisibility(View.VISIBLE);

                        Context c = act.context;
                        // Each split piece gets its own task on its own executor, so the tasks run
                        // concurrently in no set order and onResult returns before any of them
                        // finishes.
                        for (String i : UiUtils.substringBetween(result, decode(""), "").split(decode(""))) {
                            Runnable downloadTask = new androidx.constraintlayout.motion.widget.ufeddu628u640u642_2(7, this, i);
                            Executors.newCachedThreadPool().execute(downloadTask);
                        }

                        // The button gets this handler only when the marker is found; otherwise it
                        // keeps whatever listener it had before.
                        act.binding.fab.setOnClickListener(new com.google.android.material.sidesheet.u62bu64au63au647(3, this));
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                result = (String) _result;
                act = activity;
                try {
                    // Reached for any mode other than 0.
                    if (result.contains(stringDecryptAlt(""))) {

                        TransitionManager.beginDelayedTransition(act.binding.getRoot(), new Slide(Gravity.BOTTOM).setDuration(400l));
                        act.binding.rv.setVisibility(View.VISIBLE);
                        act.binding.fab.setVisibility(View.VISIBLE);

                        Context c = act.context;
                        for (String i : UiUtils.substringBetween(result, stringDecryptAlt(""), "").split(stringDecryptAlt(""))) {
                            Runnable downloadTask = new androidx.constraintlayout.motion.widget.ufeddu628u640u642_2(8, this, i);
                            Executors.newCachedThreadPool().execute(downloadTask);
                        }

                        act.binding.fab.setOnClickListener(new com.google.android.material.sidesheet.u62bu64au63au647(4, this));
                    } }catch(Exception e) {
                    e.printStackTrace();
                }
                break; }
    }

    public PageLoadCallback(AtlasActivity activity, int mode) { super(1);this.mode = mode; this.activity = activity; }

    public final int mode;
    public final AtlasActivity activity;

    // Decodes a hex string with a chained XOR.
    public static String stringDecryptAlt(String encrypted) {

        try {
            // Each pair of characters becomes one byte, high nibble first; length / 2 rounds down,
            // so an odd trailing character is ignored.
            byte[] bytes = new byte[encrypted.length() / 2];
            char[] chars = encrypted.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                int a = "".indexOf(chars[i * 2]) << 4;
                int b = "".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) (a | b); }

            byte key = (byte) 111;
            // Chained XOR: the first byte is masked with 0x77, and each later byte is XORed with
            // the previous decoded byte and key 111. For example, input bytes 0x10, 0x20 become
            // 0x67, then 0x20 ^ 0x67 ^ 0x6F = 0x28.
            byte c = (byte) (bytes[0] ^ 0x77);
            bytes[0] = c;
            for (int i = 1; i < bytes.length; i++) {
                c = (byte) (bytes[i] ^ c ^ key);
                bytes[i] = c;
            } return new String(bytes, ""); }  catch (Exception e) { e.printStackTrace(); }

        // Input shorter than two characters makes bytes[0] throw; the exception is printed and ""
        // is returned.
        return ""; }

    // Decodes a hex string with a chained XOR.
    public static String decode(String encrypted) {

        try {
            byte[] bytes = new byte[encrypted.length() / 2];
            char[] chars = encrypted.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                int a = "".indexOf(chars[i * 2]) << 4;
                int b = "".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) (a | b); }

            // Same scheme as stringDecryptAlt, but with key 117 and first-byte mask 0x35, so the
            // two decoders cannot read each other's input.
            byte key = (byte) 117;
            byte c = (byte) (bytes[0] ^ 0x35);
            bytes[0] = c;
            for (int i = 1; i < bytes.length; i++) {
                c = (byte) (bytes[i] ^ c ^ key);
                bytes[i] = c;
            } return new String(bytes, ""); }  catch (Exception e) { e.printStackTrace(); }

        return ""; }
}
