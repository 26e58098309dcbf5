package com.chengtao.pianoview.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dradadex.xk.activity.tools.DecibelActivity;

/**
 * The app's polling handler (its own code under this package name). Kind 1: DecibelActivity's meter, which
 * reads the recorder's level at each message, shows it in decibels and asks again 100 ms later.
 */
public final class DecibelMeterHandler extends Handler {
    private final Activity activity;
    private final int kind;

    public DecibelMeterHandler(Activity activity, Looper looper, int kind) {
        super(looper);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        DecibelActivity decibel = (DecibelActivity) activity;
        float volume = DecibelActivity.getRecorder(decibel).getMaxAmplitude();
        DecibelActivity.setVolume(decibel, volume);
        if (volume > 0) {
            // 20 log10 of the amplitude: 32767 (full scale) gives about 90
            decibel.binding.compassServant.setPointerDecibel((int) (20 * Math.log10(volume)));
        }
        sendEmptyMessageDelayed(msg.what, 100);
    }
}
