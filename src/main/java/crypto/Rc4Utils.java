package crypto;

import java.io.UnsupportedEncodingException;

/** RC4: the key schedules a permutation of 0..255 whose keystream is XORed into the data, so the same call encrypts and decrypts. */
public class Rc4Utils {

    /** Crypts the text's bytes in the charset and reads the result back in the same charset. */
    public static String cryptText(String data, String key, String charset) throws UnsupportedEncodingException {
        return new String(cryptBytes(key, data.getBytes(charset)), charset);
    }

    public static byte[] cryptBytes(String key, byte[] data) {
        byte[] k = key.getBytes();
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (k[i % k.length] & 0xFF)) & 0xFF;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[data.length];
        for (int n = 0, i = 0, j = 0; n < data.length; n++) {
            i = (i + 1) & 0xFF;
            j = (j + s[i]) & 0xFF;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xFF]);
        }
        return out;
    }
}
