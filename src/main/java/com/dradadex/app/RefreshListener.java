/*
 * Handles the String[] result of a request by handing it, with param, to a FourClickListener
 * posted on a UI thread. onSuccess switches on mode. Modes 0 and 1 cast target to PageLoadCallback
 * and post through its activity. Modes 2 and 3 cast target to ShortVideoResultCallback and post
 * through its activity's context cast to Activity. Any other mode goes through the
 * SniffWebFragment owner of a SniffWebViewClient. The tags passed are 0, 1, 2, 3 and 8. Modes 0
 * and 1 pass param before the array, and the rest pass it after. The static decoders turn
 * lowercase hex into bytes and undo a chained XOR.
 */
package com.dradadex.app;

import com.dradadex.app.FourClickListener;
import android.app.Activity;

import com.dradadex.app.fragment.SniffWebFragment;
import com.dradadex.app.fragment.SniffWebViewClient;
import com.dradadex.download.utils.ResponseConverter;

/**
 * Response callback. mode selects the type that target is cast to and the FourClickListener tag
 * posted to the UI thread.
 */
public final class RefreshListener extends ResponseConverter {

    public final int mode;
    public final Object target;
    public final String param;

    /**
     * super(0) passes a fixed 0 to ResponseConverter, and the kind argument is kept as mode.
     */
    public RefreshListener(Object target, String param, int kind) {
        super(0);
        this.mode = kind;
        this.target = target;
        this.param = param;
    }

    private final void ignoreError1(Exception e) {}

    private void onAtlasUrlHeaders(Object o) {
        String[] strArr = (String[]) o;
        ((PageLoadCallback)target)
                .activity
                .runOnUiThread(new FourClickListener(this, param, strArr, 0));
    }

    /**
     * Each pair of hex digits becomes one byte, and a trailing odd character is ignored. A digit
     * outside lowercase 0-9a-f makes indexOf return -1, which is ORed into the byte with no error.
     * Output byte 0 is input byte 0 XOR 95, and each later output is the previous output XOR the
     * input byte XOR 81. For input "6051", byte 0 is 0x60^0x5f=0x3f and byte 1 is
     * 0x3f^0x51^0x51=0x3f. An empty string throws on out[0], and the catch returns "".
     */
    public static String decodeXorHex1(String s) {
        try {
            int len = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] out = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                out[i] = (byte) (high | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            int key = 81;
            int xor = out[0] ^ 95;
            out[0] = (byte) xor;
            for (int i = 1; i < len; i++) {
                xor ^= out[i] ^ key;
                out[i] = (byte) xor;
            }
            return new String(out, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private final void ignoreError2(Exception e) {}

    private void onAtlasParamsHeaders(Object o) {
        String[] strArr = (String[]) o;
        ((PageLoadCallback)target)
                .activity
                .runOnUiThread(new FourClickListener(this, param, strArr, 1));
    }

    /**
     * Same hex parsing and chaining as decodeXorHex1, except that byte 0 is kept unchanged and the
     * chain key is 48.
     */
    public static String decodeXorHex2(String s) {
        try {
            int len = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] out = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                out[i] = (byte) (high | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            int key = 48;
            int xor = out[0];
            out[0] = (byte) xor;
            for (int i = 1; i < len; i++) {
                xor ^= out[i] ^ key;
                out[i] = (byte) xor;
            }
            return new String(out, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private final void ignoreError3(Exception e) {}

    private void onShortVideoParamsHeaders(Object o) {
        String[] strArr = (String[]) o;
        ((Activity) ((ShortVideoResultCallback)target).activity.context).runOnUiThread(new FourClickListener(this, strArr, param, 2));
    }

    /**
     * Same scheme as decodeXorHex1 with first-byte mask 60 and chain key 72.
     */
    public static String decodeXorHex3(String s) {
        try {
            int len = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] out = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                out[i] = (byte) (high | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            int key = 72;
            int xor = out[0] ^ 60;
            out[0] = (byte) xor;
            for (int i = 1; i < len; i++) {
                xor ^= out[i] ^ key;
                out[i] = (byte) xor;
            }
            return new String(out, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same scheme as decodeXorHex1 with first-byte mask 18 and chain key 127.
     */
    public static String decode(String hex) {
        try {
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] out = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                out[i] = (byte) (high | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            int key = 127;
            int xor = out[0] ^ 18;
            out[0] = (byte) xor;
            for (int i = 1; i < len; i++) {
                xor ^= out[i] ^ key;
                out[i] = (byte) xor;
            }
            return new String(out, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same scheme as decodeXorHex1 with first-byte mask 42 and chain key 46.
     */
    public static String decodeXorHex5(String s) {
        try {
            int len = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] out = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                out[i] = (byte) (high | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            int key = 46;
            int xor = out[0] ^ 42;
            out[0] = (byte) xor;
            for (int i = 1; i < len; i++) {
                xor ^= out[i] ^ key;
                out[i] = (byte) xor;
            }
            return new String(out, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private final void ignoreError4(Exception e) {}

    private void onShortVideoUrlHeaders(Object o) {
        String[] strArr = (String[]) o;
        ((Activity) ((ShortVideoResultCallback)target).activity.context).runOnUiThread(new FourClickListener(this, strArr, param, 3));
    }

    private final void ignoreError5(Exception e) {}

    /**
     * Two casts are needed here: target must be a SniffWebViewClient, and its owner must be a
     * SniffWebFragment, whose context supplies runOnUiThread.
     */
    private void onSniffHeaders(Object o) {
        String[] strArr = (String[]) o;
        ((SniffWebFragment) ((SniffWebViewClient)target).owner).context.runOnUiThread(new FourClickListener(this, strArr, param, 8));
    }

    /**
     * The result object must be a String[], because every branch casts it before posting.
     */
    @Override
    public void onSuccess(Object o) {
        // mode is fixed at construction, so one instance always takes the same branch.
        switch (mode) {
            case 0:
                onAtlasUrlHeaders(o);
                return;
            case 1:
                onAtlasParamsHeaders(o);
                return;
            case 2:
                onShortVideoParamsHeaders(o);
                return;
            case 3:
                onShortVideoUrlHeaders(o);
                return;
            default:
                onSniffHeaders(o);
        }
    }

    /**
     * A failure is dropped here, so nothing is posted and the UI gets no signal.
     */
    @Override
    public void onFailure(Exception exc) {
    }
}
