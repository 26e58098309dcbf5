/*
 * Processes the text response of a short-video request in one of three modes fixed at
 * construction. Each mode dismisses the shared loading dialog and checks the response for a
 * mode-specific decoded marker. It then splits the text that UiUtils.substringBetween returns for
 * that marker at the marker, and starts one background thread per piece using a runnable built
 * with a fixed code and this callback. When the marker is missing, or anything in the branch
 * throws, the activity's result area is hidden with an animated transition and a short toast is
 * shown. On error every mode only dismisses the loading dialog.
 */
package com.dradadex.app;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import codec.UrlEncoder;

import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

public final class ShortVideoResultCallback extends ResponseConverter {

    /**
     * 0 and 1 pick their own branch. Every other value, not just 2, runs the default branch in
     * both onSuccess and onError.
     */
    public final int mode;

    /**
     * Holds the screen whose binding, context and stored video URL the branches update.
     */
    public final ShortVideoActivity activity;

    /**
     * Uses the same hex-and-chained-XOR scheme as decode below, but with its own seed and key. It
     * is used only for the mode 1 marker and toast text.
     */
    public static String decodeHexStringA(String hexString) {
        try {
            int len = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(hexChars[pos]) << 4 | "0123456789abcdef".indexOf(hexChars[pos + 1]));
            }
            byte key = 0x76;
            bytes[0] = (byte) (bytes[0] ^ 0x4f);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Counterpart of decodeHexStringA for the default branch, differing only in the seed and key
     * constants.
     */
    public static String decodeHexStringB(String hexString) {
        try {
            int len = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(hexChars[pos]) << 4 | "0123456789abcdef".indexOf(hexChars[pos + 1]));
            }
            byte key = 0x13;
            bytes[0] = (byte) (bytes[0] ^ 0x3d);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Decodes the mode 0 strings. Each pair of hex digits becomes one byte; the first byte is
     * XORed with a seed, and each following byte with the restored byte before it and a key,
     * before the bytes are read as UTF-8. Because each step uses the previous output, a wrong
     * digit changes every character after it. Empty input throws on byte 0 and yields the empty
     * string.
     */
    public static String decode(String hexString) {
        try {
            int len = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(hexChars[pos]) << 4 | "0123456789abcdef".indexOf(hexChars[pos + 1]));
            }
            byte key = 0x4d;
            bytes[0] = (byte) (bytes[0] ^ 0x14);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Unlike DialogClickListener2, the activity comes before the mode here.
     */
    public ShortVideoResultCallback(ShortVideoActivity activity, int c) {
        super(1);
        this.mode = c;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (mode) {
            case 0: {
                String response = (String) result;
                ShortVideoActivity activity = this.activity;
                // The loading dialog is dismissed before parsing, so it closes even when the code
                // below throws.
                UiUtils.loadingDialog.dismiss();
                try {
                    // The longer marker's hex begins with the shorter one's, and each decoded byte
                    // depends only on the bytes before it. So the longer marker's decoded text
                    // starts with the shorter marker. That is why the longer one is checked inside
                    // this test and preferred when present.
                    if (response.contains(decode("7c514d49"))) {
                        String marker;
                        if (response.contains(decode("7c514d494e"))) {
                            marker = decode("7c514d494e");
                        } else {
                            marker = decode("7c514d49");
                        }
                        Context context = activity.context;
                        // The pieces are split on the marker itself, so each piece lacks it. The
                        // marker is put back in front when the URL is built.
                        String[] parts = UiUtils.substringBetween(response, marker, "").split(marker);
                        int length = parts.length;
                        for (int i = 0; i < length; i++) {
                            // For each piece, a decoded substring is removed, the marker is
                            // restored in front, and the result is URL-encoded and stored on the
                            // activity.
                            ShortVideoActivity.setVideoUrl(activity,
                                    UrlEncoder.encode(marker + parts[i].replace(decode("48"), "")));
                            // When the longer marker was chosen, the value just stored is replaced
                            // by the marker plus the text up to a decoded end string, and this
                            // replacement is not URL-encoded.
                            if (marker.equals(decode("7c514d494e"))) {
                                Context innerContext = activity.context;
                                ShortVideoActivity.setVideoUrl(activity,
                                        marker + UiUtils.substringBetween(marker + parts[i], marker, decode("36")));
                            }
                            // The runnable gets code 10 and this callback but not the piece, so
                            // only state reachable through this callback, such as the activity's
                            // stored URL, is available to it. One thread is started per piece,
                            // none is joined, and onSuccess returns while they may still run.
                            new Thread(new androidx.constraintlayout.helper.widget.ufeddu628u640u642_2(10, this))
                                    .start();
                        }
                    } else {
                        // No marker found: the result area is hidden (INVISIBLE, which keeps its
                        // space) and a short toast is shown.
                        TransitionManager.beginDelayedTransition(activity.binding
                                .getRoot(), new AutoTransition());
                        // INVISIBLE rather than GONE keeps the layout from shifting, and the
                        // transition begun just before animates the change.
                        activity.binding.linear.setVisibility(View.INVISIBLE);
                        Toast.makeText(activity.context, decode("fc0249083543380c5814115c"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception from splitting, encoding or starting threads ends in the same
                    // hidden result area and toast as a missing marker.
                    e.printStackTrace();
                    TransitionManager.beginDelayedTransition(activity.binding
                            .getRoot(), new AutoTransition());
                    activity.binding.linear.setVisibility(View.INVISIBLE);
                    Toast.makeText(activity.context, decode("fc0249083543380c5814115c"), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 1: {
                String response = (String) result;
                ShortVideoActivity activity = this.activity;
                UiUtils.loadingDialog.dismiss();
                try {
                    // Mode 1 passes each piece itself to the runnable built with code 14. Unlike
                    // mode 0, nothing is stored on the activity first.
                    if (response.contains(decodeHexStringA("276a7672"))) {
                        Context context = activity.context;
                        for (String part : UiUtils.substringBetween(response, decodeHexStringA("276a7672"),
                                "").split(decodeHexStringA("276a7672"))) {
                            new Thread(new androidx.constraintlayout.motion.widget.ufeddu628u640u642_2(14, this, part))
                                    .start();
                        }
                    } else {
                        TransitionManager.beginDelayedTransition(activity.binding
                                .getRoot(), new AutoTransition());
                        activity.binding.linear.setVisibility(View.INVISIBLE);
                        Toast.makeText(activity.context, decodeHexStringA("a73972330e780337632f2a67"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    TransitionManager.beginDelayedTransition(activity.binding
                            .getRoot(), new AutoTransition());
                    activity.binding.linear.setVisibility(View.INVISIBLE);
                    Toast.makeText(activity.context, decodeHexStringA("a73972330e780337632f2a67"), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                String response = (String) result;
                ShortVideoActivity activity = this.activity;
                UiUtils.loadingDialog.dismiss();
                try {
                    // The default branch mirrors mode 1 with its own marker, toast text and
                    // runnable code 15.
                    if (response.contains(decodeHexStringB("550f1317"))) {
                        Context context = activity.context;
                        for (String part : UiUtils.substringBetween(response, decodeHexStringB("550f1317"),
                                "").split(decodeHexStringB("550f1317"))) {
                            new Thread(new androidx.constraintlayout.motion.widget.ufeddu628u640u642_2(15, this, part))
                                    .start();
                        }
                    } else {
                        TransitionManager.beginDelayedTransition(activity.binding
                                .getRoot(), new AutoTransition());
                        activity.binding.linear.setVisibility(View.INVISIBLE);
                        Toast.makeText(activity.context, decodeHexStringB("d55c17566b1d6652064a4f02"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    TransitionManager.beginDelayedTransition(activity.binding
                            .getRoot(), new AutoTransition());
                    activity.binding.linear.setVisibility(View.INVISIBLE);
                    Toast.makeText(activity.context, decodeHexStringB("d55c17566b1d6652064a4f02"), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    @Override
    public final void onError(Exception e) {
        // All three branches do the same thing. The loading dialog is the only state touched on
        // failure, so the result area keeps its previous visibility.
        switch (mode) {
            case 0:
                UiUtils.loadingDialog.dismiss();
                return;
            case 1:
                UiUtils.loadingDialog.dismiss();
                return;
            default:
                UiUtils.loadingDialog.dismiss();
                return;
        }
    }
}
