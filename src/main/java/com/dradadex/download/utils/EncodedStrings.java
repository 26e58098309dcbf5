/*
 * Holds six strings, each decoded once when the class initializes with this class's own key.
 */
package com.dradadex.download.utils;

public abstract class EncodedStrings {
    /**
     * The six inputs share every byte but the last. Each decoded byte depends only on the bytes
     * before it, so the six results share a prefix and differ only in their final character.
     */
    public static final String[] values = {
            decode("2a383677682c353e25346a6227715b19313c260e1e38356b"),
            decode("2a383677682c353e25346a6227715b19313c260e1e383568"),
            decode("2a383677682c353e25346a6227715b19313c260e1e383569"),
            decode("2a383677682c353e25346a6227715b19313c260e1e38356e"),
            decode("2a383677682c353e25346a6227715b19313c260e1e38356f"),
            decode("2a383677682c353e25346a6227715b19313c260e1e38356c")
    };
    // Decodes a hex string whose bytes are XOR-chained with a fixed key
    public static String decode(String encoded) {
        try {
            int length = encoded.length();
            byte[] result = new byte[length / 2];
            char[] contents = encoded.toCharArray();
            for (int i = 0; i < length / 2; i++) {
                result[i] = (byte) (("0123456789abcdef".indexOf(contents[2 * i]) << 4) | "0123456789abcdef".indexOf(contents[2 * i + 1]));
            }
            result[0] ^= 0x49;
            for (int i = 1; i < result.length; i++) {
                result[i] ^= result[i - 1] ^ 52;
            }
            return new String(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
