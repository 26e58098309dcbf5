/*
 * Converts text to and from a Morse-style notation of dots and dashes, with '/' after each symbol.
 * The static initializer fills two shared tables once. charToMorse maps a code point to a code
 * written in 0s and 1s, and morseToChar maps that code back. encode and decode swap 0 with '.' and
 * 1 with '-' on the way out and back. A character missing from the tables falls back to the binary
 * form of its code point, and the instance methods keep no state beyond reading the tables.
 */
package com.dradadex.download.utils;

import com.dradadex.app.ActivityCallback;

import java.util.HashMap;
import java.util.StringTokenizer;

public final class MorseCode {
    /**
     * Keys are Integer code points and values are 0/1 code strings, so a lookup must pass an int
     * code point, not a Character.
     */
    public static final HashMap charToMorse = new HashMap();
    /**
     * Inverse of charToMorse. A code registered twice keeps the last character.
     */
    public static final HashMap morseToChar = new HashMap();

    static {
        // Each call takes a code, the character it belongs to and the next character in the chain.
        Character character = ActivityCallback.registerAndNext("5d141415151415",
                ActivityCallback.registerAndNext("5d1515141515",
                ActivityCallback.registerAndNext("5d1415141515",
                ActivityCallback.registerAndNext("5c1514141415",
                ActivityCallback.registerAndNext("5d15151515",
                ActivityCallback.registerAndNext("5c15141415",
                ActivityCallback.registerAndNext("5c1515151515",
                ActivityCallback.registerAndNext("5c1414151414",
                ActivityCallback.registerAndNext("5d15151414",
                ActivityCallback.registerAndNext("5c1515141515",
                ActivityCallback.registerAndNext("5c15151415",
                ActivityCallback.registerAndNext("5c15141515",
                ActivityCallback.registerAndNext("5c1515151514",
                ActivityCallback.registerAndNext("5d1514141415",
                ActivityCallback.registerAndNext("5d1415141514",
                ActivityCallback.registerAndNext("5c1415141514",
                ActivityCallback.registerAndNext("5d1515151515",
                ActivityCallback.registerAndNext("5c14141415",
                ActivityCallback.registerAndNext("5c14141514",
                ActivityCallback.registerAndNext("5c14151414",
                ActivityCallback.registerAndNext("5c15141414",
                ActivityCallback.registerAndNext("5d14141414",
                ActivityCallback.registerAndNext("5d14141415",
                ActivityCallback.registerAndNext("5d14141514",
                ActivityCallback.registerAndNext("5d14151414",
                ActivityCallback.registerAndNext("5d15141414",
                ActivityCallback.registerAndNext("5c14141414",
                ActivityCallback.registerAndNext("5c141514",
                ActivityCallback.registerAndNext("5c151514",
                ActivityCallback.registerAndNext("5c151415",
                ActivityCallback.registerAndNext("5d1514",
                ActivityCallback.registerAndNext("5d141415",
                ActivityCallback.registerAndNext("5d1415",
                ActivityCallback.registerAndNext("5c",
                ActivityCallback.registerAndNext("5d1414",
                ActivityCallback.registerAndNext("5d1515",
                ActivityCallback.registerAndNext("5c141515",
                ActivityCallback.registerAndNext("5d151415",
                ActivityCallback.registerAndNext("5c1414",
                ActivityCallback.registerAndNext("5c15",
                ActivityCallback.registerAndNext("5c14",
                ActivityCallback.registerAndNext("5d151514",
                ActivityCallback.registerAndNext("5c1515",
                ActivityCallback.registerAndNext("5d151414",
                ActivityCallback.registerAndNext("5d14",
                ActivityCallback.registerAndNext("5d141414",
                ActivityCallback.registerAndNext("5c1415",
                ActivityCallback.registerAndNext("5d141515",
                ActivityCallback.registerAndNext("5d",
                ActivityCallback.registerAndNext("5c1514",
                ActivityCallback.registerAndNext("5c151515",
                ActivityCallback.registerAndNext("5c151414",
                ActivityCallback.registerAndNext("5d15", 'A', 'B'), 'C'), 'D'), 'E'), 'F'), 'G'), 'H'), 'I'),
                'J'), 'K'), 'L'), 'M'), 'N'), 'O'), 'P'), 'Q'), 'R'), 'S'), 'T'), 'U'), 'V'), 'W'), 'X'), 'Y'), 'Z'),
                '0'), '1'), '2'), '3'), '4'), '5'), '6'), '7'), '8'), '9'), '.'), ','), '?'), '\''), '!'), '/'), '('),
                ')'), '&'), ':'), ';'), '='), '+'), '-'), '_'), '"'), '$'), '@');
        // The Character returned by the outermost call is registered here, with a code decoded by
        // this class's own decryptString.
        register(decryptString("5d1514151515"), character);
    }

    /**
     * Writes both directions, with the Character widened to its int value so both maps use code
     * points. A repeated character or code overwrites the earlier entry.
     */
    public static void register(String str, Character ch) {
        HashMap hashMap = charToMorse;
        Integer valueOf = (int) ch;
        hashMap.put(valueOf, str);
        morseToChar.put(str, (int) ch);
    }

    // Hex-decodes the input, then undoes the chained XOR.
    public static String decryptString(String str) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                int low = "0123456789abcdef".indexOf(chars[pos + 1]);
                bytes[i] = (byte) (high | low);
            }
            byte xorKey = (byte) 0x14;
            bytes[0] ^= (byte) 0x6d;
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ xorKey);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uppercases first so lowercase letters hit the table, then walks by code point so a surrogate
     * pair becomes one symbol. Every symbol, the last included, is followed by '/'. Example: '#'
     * (35) is not among the characters in the static chain, so it becomes binary 100011 and is
     * written "-...--/".
     */
    public final String encode(String text) {
        StringBuilder builder = new StringBuilder();
        String upper = text.toUpperCase();
        for (int i = 0; i < upper.codePointCount(0, upper.length()); i++) {
            int codePoint = upper.codePointAt(upper.offsetByCodePoints(0, i));
            String code = (String) charToMorse.get(codePoint);
            // Characters without a table entry are written as their binary code point.
            if (code == null) {
                code = Integer.toBinaryString(codePoint);
            }
            builder.append(code.replace('0', '.').replace('1', '-'));
            builder.append('/');
        }
        return builder.toString();
    }

    /**
     * StringTokenizer skips empty tokens, so a trailing '/' or "//" adds nothing. Each token is
     * turned back into 0s and 1s. A code not in the table is read as a base-2 code point, so
     * "-...--" gives 35, '#'. A token with any character other than '.' or '-' makes
     * Integer.valueOf throw NumberFormatException. Letters come back in upper case.
     */
    public final String decode(String morse) {
        StringBuilder builder = new StringBuilder();
        StringTokenizer tokenizer = new StringTokenizer(morse, String.valueOf('/'));
        while (tokenizer.hasMoreTokens()) {
            String code = tokenizer.nextToken().replace('.', '0').replace('-', '1');
            Integer codePoint = (Integer) morseToChar.get(code);
            if (codePoint == null) {
                codePoint = Integer.valueOf(code, 2);
            }
            builder.appendCodePoint(codePoint);
        }
        return builder.toString();
    }
}
