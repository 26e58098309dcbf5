/*
 * Full-screen clock that hides the system bars and keeps the screen on. A Timer runs a
 * UiThreadTimerTask once a second from the moment the activity starts, while the ticker view
 * animates digit changes. Tapping the screen calls swapColors, which uses the colorsInverted flag
 * to decide which way three 800 ms ARGB colour animations run. onDestroy cancels the Timer so no
 * ticks outlive the activity.
 */
package com.dradadex.xk.activity.tools;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.app.UiThreadTimerTask;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityClockBinding;

import java.util.Timer;

public class ClockActivity extends BaseActivity<ActivityClockBinding> {
    /**
     * A single Timer per activity with its own background thread. Once cancelled in onDestroy it
     * cannot be scheduled again.
     */
    private final Timer timer = new Timer();
    /**
     * Starts false, so the first tap takes the first branch of swapColors. Each tap flips it,
     * making taps alternate between the two directions.
     */
    private boolean colorsInverted = false;

    // 解码十六进制并按异或链还原字符串
    public static String stringDecrypt(String res, int method) {
        try {
            int len = res.length();
            len = len / 2;
            char[] chs = res.toCharArray();
            byte[] bs = new byte[len];
            for (int i = 0; i < len; i++) {
                int n = ("".indexOf(chs[i * 2]) << 4);
                int m = ("".indexOf(chs[i * 2 + 1]));
                bs[i] = (byte) (n | m);
            }
            // Key 94 XOR method and first-byte mask 99. For method 124 the key is 94^124 = 34.
            byte b = (byte) (94 ^ method);
            byte c = (byte) (99 ^ bs[0]);
            bs[0] = c;
            for (int i = 1; i < len; i++) {
                c = (byte) (c ^ bs[i] ^ b);
                bs[i] = c;
            }
            String result =
                    new String(bs, "");
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        immersionBar.fullScreen(true);
        immersionBar.init();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The overshoot interpolator lets each rolling digit run slightly past its target before
        // settling.
        binding.tickerView.setAnimationInterpolator(new OvershootInterpolator());
        // The ticker scrolls only through characters in this list, so digit changes animate as
        // rolls through 0–9.
        binding.tickerView.setCharacterLists("0123456789");
        UiThreadTimerTask timerTask = new UiThreadTimerTask(this, 2);

        // A delay of 0 runs the first tick at once. scheduleAtFixedRate then keeps a one-second
        // cadence, catching up if a run is delayed.
        timer.scheduleAtFixedRate(timerTask, 0, 1000);
        binding.root.setOnClickListener(v -> onViewClick(this, v));
    }

    /** A tap swaps the clock's colours (black on white, white on black). */
    public static void onViewClick(ClockActivity a, View v) {
        a.swapColors();
    }

    private void swapColors() {
            // On the first branch, the root animates from -16777216 (opaque black, 0xFF000000) to
            // -1 (opaque white, 0xFFFFFFFF), while the ticker and the text view go the opposite
            // way. ArgbEvaluator blends each colour channel separately. Plain integer
            // interpolation of those two values would pass through unrelated colours.
            if (!colorsInverted) {
                colorsInverted = true;
                ObjectAnimator animator =
                        ObjectAnimator.ofInt(binding.root, stringDecrypt("", 124),
                                -16777216, -1);
                animator.setDuration(800);
                animator.setEvaluator(new ArgbEvaluator());
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.start();
                ObjectAnimator animator2 =
                        ObjectAnimator.ofInt(binding.tickerView,stringDecrypt("", 124),
                                -1, -16777216);
                animator2.setDuration(800);
                animator2.setEvaluator(new ArgbEvaluator());
                animator2.setRepeatMode(ValueAnimator.RESTART);
                animator2.start();
                ObjectAnimator animator3 =
                        ObjectAnimator.ofInt(binding.textView,stringDecrypt("", 124),
                                -1, -16777216);
                animator3.setDuration(800);
                animator3.setEvaluator(new ArgbEvaluator());
                animator3.setRepeatMode(ValueAnimator.RESTART);
                animator3.start();
            } else {
                // The else branch reverses all three animations. All of them use the same property
                // name from stringDecrypt and the same 800 ms duration, so the views stay in step.
                colorsInverted = false;
                ObjectAnimator animator =
                        ObjectAnimator.ofInt(binding.root,stringDecrypt("", 124),
                                -1, -16777216);
                animator.setDuration(800);
                animator.setEvaluator(new ArgbEvaluator());
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.start();
                ObjectAnimator animator2 =
                        ObjectAnimator.ofInt(binding.tickerView, stringDecrypt("", 124),
                                -16777216,-1);
                animator2.setDuration(800);
                animator2.setEvaluator(new ArgbEvaluator());
                animator2.setRepeatMode(ValueAnimator.RESTART);
                animator2.start();
                ObjectAnimator animator3 =
                        ObjectAnimator.ofInt(binding.textView, stringDecrypt("", 124),
                                -16777216,-1);
                animator3.setDuration(800);
                animator3.setEvaluator(new ArgbEvaluator());
                animator3.setRepeatMode(ValueAnimator.RESTART);
                animator3.start();
            }
    }

    @Override
    protected void onDestroy() {
        // The Timer is cancelled before super.onDestroy so that no tick is scheduled after the
        // activity starts tearing down.
        timer.cancel();
        super.onDestroy();
    }
}
