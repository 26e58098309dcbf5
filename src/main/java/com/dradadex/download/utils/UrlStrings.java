/*
 * Builds a request URL from a fixed prefix, a base URL, a grant token and a URL-encoded CSRF
 * token. The fixed parts are decoded with this class's own key.
 */
package com.dradadex.download.utils;

import java.net.URLEncoder;

public final class UrlStrings {
    // Decoded once when the class is loaded; the results are not kept
    static {
        decode("541d2a2c3a3f32712524212f375a133d3538252423246c245618252e367352133d7c50234c47472e3e50513f515620365e0e3f23360d0d38161d226425393b26223a29375c3c23263e5f33733a3d317a581d39373b79365c1425223d3775253c27212123343439252930284c0d38382c247925393b26223a");
        decode("71233f3b3c762a3f64392c302220322a2e7476373f3734363b2e26256272333d7d");
        decode("782b3e24");
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key
    public static String decode(String encoded) {
        try {
            int length = encoded.length();
            byte[] result = new byte[length / 2];
            char[] contents = encoded.toCharArray();
            for (int i = 0; i < length / 2; i++) {
                result[i] = (byte) (("0123456789abcdef".indexOf(contents[2 * i]) << 4) | "0123456789abcdef".indexOf(contents[2 * i + 1]));
            }
            result[0] ^= 0x19;
            for (int i = 1; i < result.length; i++) {
                result[i] ^= result[i - 1] ^ 63;
            }
            return new String(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The pieces are joined between fixed separators, and only csrfToken is encoded, so the base
     * URL and grant token go in as given.
     */
    public static String buildUrl(String baseUrl, String grantToken, String csrfToken){
        try{
            String urlEncoded = URLEncoder.encode(csrfToken, decode("4c3e2d542a"));
            return decode("71233f3b3c762a3f64392c302220322a2e7476373f3734363b2e26256272333d7d64392c302220322a2e0501716325383634366563303a33342576652c33616a206e") + baseUrl+ decode("3f6d276e")+ grantToken + decode("3f7d2f76766d6873") + urlEncoded;
        }catch (Exception e){
            return decode("71233f3b3c762a3f64392c302220322a2e7476373f3734363b2e26256272333d7d64392c302220322a2e0501716325383634366563303a33342576652c33616a206e")+ baseUrl+ decode("3f6d276e") + grantToken + decode("3f7d2f76766d6873") + csrfToken;

        }

    }

}
