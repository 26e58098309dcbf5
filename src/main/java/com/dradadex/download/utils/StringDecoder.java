/*
 * Runs preloadString on two fixed hex strings when the class first loads, after setting initFlag
 * to 0. preloadString uses the same hex and chained-XOR steps as the other decoders, but with its
 * own constants. It drops the decoded text, so its only visible effect is a printed stack trace
 * when decoding fails.
 */
package com.dradadex.download.utils;

public abstract class StringDecoder {

    public static final int initFlag;

    static {
        initFlag = 0;
        preloadString("4e655471754951");
        preloadString("4e474f5c4a584f5d47434e5b56434e405a48");
    }

    // Hex-decodes the input and undoes the chained XOR; the result is discarded.
    public static void preloadString(String in) {
        try {
            int length = in.length() / 2;
            byte[] bytes = new byte[length];
            char[] hexChars = in.toCharArray();
            for (int i = 0; i < length; i++) {
                int position = i * 2;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(hexChars[position]) << 4 | "0123456789abcdef".indexOf(hexChars[position + 1]));
            }
            // The key is 15; each later byte is XORed with the previously decoded byte and 84.
            bytes[0] ^= 15;
            for (int i = 1; i < length; i++) {
                bytes[i] ^= bytes[i - 1] ^ 84;
            }
            new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
