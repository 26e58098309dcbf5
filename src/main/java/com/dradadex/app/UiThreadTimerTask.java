/*
 * Bridges a java.util.Timer to the UI. run executes on the timer's background thread and posts a
 * runnable to the activity's main thread, where the action code picks both the activity type and
 * the number given to the runnable. The static decodeString helper turns lowercase hex into UTF-8
 * text.
 */
package com.dradadex.app;

import com.dradadex.xk.activity.tools.ClockActivity;
import com.dradadex.xk.base.BaseActivity;

import java.util.TimerTask;

public final class UiThreadTimerTask extends TimerTask {

    /**
     * Code 0 expects a FirstActivity, 1 expects a StartActivity and any other value expects a
     * ClockActivity. A mismatched activity throws ClassCastException on the timer thread.
     */
    public final int action;

    public final BaseActivity activity;


    public UiThreadTimerTask(BaseActivity baseActivity, int action) {
        this.action = action;
        this.activity = baseActivity;
    }

    // Hex-decodes the input and undoes a chained XOR with a fixed key.
    public static String decodeString(String str) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) {
                data[i] = (byte) ((("0123456789abcdef".indexOf(charArray[i * 2]) << 4) | "0123456789abcdef".indexOf(charArray[(i * 2) + 1])) & 255);
            }
            byte key = 74;
            // The first byte uses 125 rather than the key 74. An empty input fails here, and the
            // catch returns an empty string.
            data[0] = (byte) ((data[0] ^ 125) & 255);
            for (int i = 1; i < length; i++) {
                data[i] = (byte) (((data[i] ^ data[i - 1]) ^ key) & 255);
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((FirstActivity) this.activity).runOnUiThread(new androidx.constraintlayout.helper.widget.ufeddu628u640u642_2(9, this));
                return;
            case 1:
                ((StartActivity) this.activity).runOnUiThread(new androidx.constraintlayout.helper.widget.ufeddu628u640u642_2(11, this));
                return;
            default:
                ((ClockActivity) this.activity).runOnUiThread(new androidx.constraintlayout.helper.widget.ufeddu628u640u642_2(12, this));
                return;
        }
    }
}
