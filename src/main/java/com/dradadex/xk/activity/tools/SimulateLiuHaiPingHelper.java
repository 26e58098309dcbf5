package com.dradadex.xk.activity.tools;

/**
 * Holds a reference to SimulateLiuHaiPingActivity and provides a string decoder. The decoder uses
 * the same hex-to-bytes and chained-XOR steps as the other helpers, with first-byte key 0x73 and
 * chain constant 65.
 */
public final class SimulateLiuHaiPingHelper {
    public final SimulateLiuHaiPingActivity activity;

    public SimulateLiuHaiPingHelper(SimulateLiuHaiPingActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns "" when decoding throws, for example on empty input, where b[0] does not exist.
     */
    public static String decodeString(String str) {
        try {
            int len = str.length() / 2;
            char[] buffer = str.toCharArray();
            byte[] b = new byte[len];
            int offset = 0;
            for (int i = 0; i < len; i++) {
                offset = "0123456789abcdef".indexOf(buffer[i * 2]) << 4;
                offset |= "0123456789abcdef".indexOf(buffer[i * 2 + 1]);
                b[i] = (byte) offset;
            }
            b[0] ^= 0x73;
            for (int i = 1; i < len; i++) {
                b[i] ^= b[i-1] ^ 65;
            }
            return new String(b, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
