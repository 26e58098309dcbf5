/*
 * Maps the trailing suffix of a string to an associated value, using a two-column table whose
 * entries are stored as hex strings and decoded while the class initializes. decrypt turns each
 * hex string into text. lookup takes its argument from the last separator onward, lowercases it,
 * and scans the table for an equal first column, returning that row's second column or a default.
 * decrypt reads no static state, so the static initializer can call it while the table is still
 * being built.
 */
package com.dradadex.download.utils;

/**
 * Abstract, with only static members, so callers use it through static calls rather than through
 * instances.
 */
public abstract class StringLookup {
    //后缀 -> 对应值, 最后一项为默认值
    public static final String[][] table = new String[][]{
          {decrypt("0a6c2566"),decrypt("526e7c707b316d256671")},
           {decrypt("0a3e606a"),decrypt("4560716d747b73646c77703028697b3b3e7e7b676c777c3b2f6073797b7773393d62607a706e62")},
           {decrypt("0a3e6364"),decrypt("526e7c707b312624316f2f3d6364")},
           {decrypt("0a3e666e"),decrypt("526e7c707b312624316f746e7c707b")},
           {decrypt("0a3d7a76"),decrypt("4560716d747b73646c777030317d666060282f767766757d")},
           {decrypt("0a3d7e6c"),decrypt("4d757d77733b3c7e6c")},
           {decrypt("0a3c"),decrypt("50606c7d2a2e6d7c7976")},
           {decrypt("0a3c7e7c6371"),decrypt("4560716d747b73646c777030317d666060282f767766757d")},
           {decrypt("0a3c7d7079"),decrypt("50606c7d2a2e6d7c7976")},
           {decrypt("0a3c6271"),decrypt("50606c7d2a2e6d7c7976")},
           {decrypt("0a3b7a7d"),decrypt("4560716d747b73646c777030336f75696c67")},
           {decrypt("0a3b7a7d6a"),decrypt("4560716d747b73646c777030336f75696c67")},
           {decrypt("0a3a6c6c"),decrypt("4560716d747b73646c777030317d666060282f767766757d")},
           {decrypt("0a387f7e"),decrypt("4d757d77733b397f7e")},
           {decrypt("0a38626462"),decrypt("4560716d747b73646c77703026243b626462")},
           {decrypt("0a386c"),decrypt("4560716d747b73646c77703026243b6c6268")},
           {decrypt("0a37"),decrypt("50606c7d2a2e6d7c7976")},
           {decrypt("0a376d68"),decrypt("50606c7d2a366d6870")},
           {decrypt("0a376d6870"),decrypt("50606c7d2a366d6870")},
           {decrypt("0a357a62"),decrypt("4560716d747b73646c777030347a66663d3d62607a706e62")},
           {decrypt("0a357a6666"),decrypt("50606c7d2a2e6d7c7976")},
           {decrypt("0a356b6473"),decrypt("4d757d77733b346b6473")},
           {decrypt("0a356b66"),decrypt("4d757d77733b346b6473")},
           {decrypt("0a3568"),decrypt("4560716d747b73646c7770302624367a66666361606a6875")},
           {decrypt("0a337279"),decrypt("50606c7d2a2e6d7c7976")},
           {decrypt("0a322f37"),decrypt("4565607c77312624316c647363766f")},
           {decrypt("0a322824"),decrypt("4565607c7731336c35243d307c6468")},
           {decrypt("0a322827"),decrypt("4565607c7731336c35243d307c6468")},
           {decrypt("0a322835"),decrypt("4565607c7731336c35243d307c6468")},
           {decrypt("0a322830"),decrypt("526e7c707b3128697b3b326c647363766f")},
           {decrypt("0a322833"),decrypt("526e7c707b312624312833")},
           {decrypt("0a327368"),decrypt("526e7c707b312f756d7b796e6c7579")},
           {decrypt("0a326c33"),decrypt("4565607c77312624316c6473")},
           {decrypt("0a326c32"),decrypt("4565607c77312624316c6473")},
           {decrypt("0a326c35"),decrypt("526e7c707b31336c35")},
           {decrypt("0a326c62"),decrypt("4560716d747b73646c77703028697b3b326c6e766c6a313c7766776c7e7e7b736460")},
           {decrypt("0a326c64"),decrypt("526e7c707b31336c6473")},
           {decrypt("0a326c6473"),decrypt("526e7c707b31336c6473")},
           {decrypt("0a326c66"),decrypt("526e7c707b31336c6473")},
           {decrypt("0a326c6622"),decrypt("526e7c707b31336c35")},
           {decrypt("0a326c6677"),decrypt("4565607c7731336c6473")},
           {decrypt("0a326f65"),decrypt("4560716d747b73646c77703028697b3b326f2f336b7069727175")},
           {decrypt("0a307971"),decrypt("4565607c7731317971")},
           {decrypt("0a2f6573"),decrypt("4560716d747b73646c7770302e6573")},
           {decrypt("0a2f6f78"),decrypt("4d757d77733b2e6f78")},
           {decrypt("0a2f7172"),decrypt("4560716d747b73646c77703028697b3b326f2f2c6e696366736e77766b")},
           {decrypt("0a2f7175"),decrypt("4560716d747b73646c77703028697b3b326f2f2c6e696366736e77766b")},
           {decrypt("0a2f736c6e"),decrypt("50606c7d2a2e6d7c7976")},
           {decrypt("0a2d6262"),decrypt("4560716d747b73646c77703026242e62622e3f7d736c736667716770")},
           {decrypt("0a2d60"),decrypt("50606c7d2a2e6d7c7976")},
           {decrypt("0a2d6e6a65"),decrypt("4565607c773126242c6f322e66757c7c65607c77")},
           {decrypt("0a2d7763"),decrypt("4560716d747b73646c7770302c7763")},
           {decrypt("0a2c6a"),decrypt("50606c7d2a2e6d7c7976")},
           {decrypt("0a2b6462"),decrypt("4560716d747b73646c7770302624286462")},
           {decrypt("0a2b626c"),decrypt("4560716d747b73646c77703026243f7d736c736667716770")},
           {decrypt("0a2b7d7d"),decrypt("50606c7d2a2e6d7c7976")},
           {decrypt("0a286766"),decrypt("4565607c773126242b6766")},
           {decrypt("0a286b7d"),decrypt("4565607c77312624316f2f2b6b7d")},
           {decrypt("0a286b6a"),decrypt("4565607c77312624316f2f2b6b6a")},
           {decrypt("0a287672"),decrypt("4560716d747b73646c77703028697b3b326f2f2b696c6869")},
           {decrypt("0a276470"),decrypt("50606c7d2a2e6d7c7976")},
           {decrypt("0a27656e"),decrypt("4560716d747b73646c77703028697b3b326f2f396c6a7778")},
           {decrypt("0a27656e7a"),decrypt("4560716d747b73646c77703028697b3b326f2f396c6a7778")},
           {decrypt("0a25"),decrypt("4560716d747b73646c77703026243f7d736c73666771")},
           {decrypt("0a256268"),decrypt("4560716d747b73646c777030246268")},
          {"",decrypt("0e7474")},
    };

    //十六进制字符串解码后逐字节异或还原为 UTF-8 字符串, 出错返回空串
    public static String decrypt(final String content){
        try {
            // This key is folded into every byte after the first, while the first byte is adjusted
            // by its own constant, 0x24, further down.
            int key = 0x71;
            // Two hex digits make one byte, so an odd trailing character is dropped. Empty input
            // gives len 0, so bytes[0] below throws, and the catch turns that into an empty
            // result.
            int i, len = content.length() / 2;
            final char[] cw = content.toCharArray();
            final byte[] bytes = new byte[len];
            for (i = 0; i < len; i++) {
                // Only lowercase hex digits are recognised; indexOf gives each digit's value, and
                // the shift moves it into the upper four bits.
                byte high = (byte) ("0123456789abcdef".indexOf(cw[i * 2]) << 4);
                byte low = (byte) "0123456789abcdef".indexOf(cw[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }
            // Worked example: input "6500" yields raw bytes 0x65 and 0x00. The first becomes 0x65
            // ^ 0x24 = 0x41, then the loop turns the second into 0x00 ^ (0x41 ^ 0x71) = 0x30.
            bytes[0] ^= 0x24;

            // Must run in ascending order: bytes[i - 1] has already been decoded when it is used,
            // so each output byte depends on the previous decoded byte, not on the raw one.
            for (i = 1; i < len; i++) {
                bytes[i] ^= (bytes[i - 1] ^ key);
            }
            // The constructor that takes a charset name declares a checked exception, which the
            // broad catch below also covers.
            return new String(bytes, "UTF-8");
        }catch (Exception e){
            // Errors are only printed to standard error; callers get an empty string and cannot
            // tell it from a valid empty result.
            e.printStackTrace();
        }
        return "";
    }

    //按最后一个分隔符之后的后缀查表, 未匹配时返回默认值
    public static String lookup(final String key) {
        // Starting from the default means a key without a separator, or with an unknown suffix,
        // still gets a value.
        String result = decrypt("0e7474");
        final int type_index = key.lastIndexOf(decrypt("0a"));
        if (type_index >= 0) {
            // The substring keeps the separator itself, and every table key begins with the same
            // encoded first byte as the separator, so the separator is part of the match.
            // Lowercasing uses the default locale.
            final String type = key.substring(type_index, key.length()).toLowerCase();
            if (type != null && !"".equals(type)) {
                // There is no break, so the whole table is scanned on each call, and if two rows
                // share a key, the later row wins.
                for (int i = 0; i <  table.length; i++) {
                    if (type.equals(table[i][0])) {
                        result = table[i][1];
                    }
                }

            }
        }
        // A null key never reaches this point, because lastIndexOf throws NullPointerException
        // first.
        return result;
    }
}
