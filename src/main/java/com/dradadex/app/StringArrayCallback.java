/*
 * Receives a string-array result from a background request and hands it to the UI thread, together
 * with this callback, through a motion-package runnable. Failures are dropped without any UI
 * change, so the screen is left as it was. A static decoder for hex-encoded literals is kept here,
 * using the same chained-XOR scheme as the other callbacks with its own constants.
 */
package com.dradadex.app;

import android.app.Activity;

import java.nio.charset.StandardCharsets;

import com.dradadex.download.utils.ResponseConverter;

public final class StringArrayCallback extends ResponseConverter {
    public final ShortVideoResultCallback activityRef;

    public StringArrayCallback(ShortVideoResultCallback executor) {
        super(0);
        this.activityRef = executor;
    }

    /**
     * Lowercase hex pairs become bytes. The first byte is XORed with a fixed value, and each later
     * byte with the previous decoded byte and `keyByte`. The bytes are read as UTF-8, and any
     * exception, such as on empty input, yields "".
     */
    public static String decode(String hexString) {
        try {
            int len = hexString.length() / 2;
            char[] charArray = hexString.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(charArray[i * 2]) << 4) | "0123456789abcdef".indexOf(charArray[(i * 2) + 1])) & 0xFF);
            }
            byte keyByte = 16;
            byte previousByte = (byte) (bytes[0] ^ 0x2A); // 第一个字节使用固定密钥进行解密
            bytes[0] = previousByte;

            for (int i = 1; i < len; i++) {
                // 当前字节的前一个字节也是解密的，因此依赖于前一个字节作为密钥。
                previousByte = (byte) (previousByte ^ bytes[i] ^ keyByte);
                bytes[i] = previousByte;
            }
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public final void onSuccess(Object obj) {
        // The owning activity's context must be an `Activity`, since the cast fails otherwise. The
        // work is posted with `runOnUiThread` because views can be touched only on the main
        // thread.
        final String[] data = (String[]) obj;
        ((Activity) this.activityRef.activity.context).runOnUiThread(new androidx.constraintlayout.motion.widget.ufeddu628u640u642_2(13, this, data));
    }

    /**
     * Left empty, so a failed request updates nothing and leaves no sign on screen.
     */
    @Override
    public final void onFailure(Exception exception) {
    }
}
