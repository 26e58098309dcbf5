/*
 * Resizes a floating window's card as its seek bar moves. Each progress change looks up the
 * floating view by a key decoded inline. When that view exists, it animates the change and sets
 * the card's width to the bar's progress, converted from dp to pixels.
 */
package com.dradadex.xk.activity.tools;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.dradadex.rjk.R;
import com.dradadex.download.utils.UiUtils;
import com.lzf.easyfloat.EasyFloat;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import seekbar.SeekBarListener;

public final class SimulateLiuHaiSeekListener implements SeekBarListener {
    public final SimulateLiuHaiPingActivity activity;

    public SimulateLiuHaiSeekListener(SimulateLiuHaiPingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch() {

    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar) {
        final SimulateLiuHaiPingActivity a = activity;
        // Decode the obfuscated lookup key of the target view
        String key;
        try {
            // The loop length is fixed at 4 to match the 8-character hex constant; changing the
            // constant requires changing both counts.
            char[] buffer = "07191e0f".toCharArray();
            byte[] b = new byte[4];
            int offset = 0;
            for (int i = 0; i < 4; i++) {
                offset = "0123456789abcdef".indexOf(buffer[i * 2]) << 4;
                offset |= "0123456789abcdef".indexOf(buffer[i * 2 + 1]);
                b[i] = (byte) offset;
            }
            b[0] ^= 0x73;
            for (int i = 1; i < 4; i++) {
                b[i] ^= b[i - 1] ^ 8;
            }
            key = new String(b, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            key = "";
        }
        View v = EasyFloat.getFloatView(key);
        // No float with this key may be showing, in which case the change is ignored.
        if (v != null) {
            TransitionManager.beginDelayedTransition((ViewGroup) v, new AutoTransition());
            // The cast requires the card's parent to be a LinearLayoutCompat and the float view to
            // be a ViewGroup.
            LinearLayoutCompat.LayoutParams lp = ((LinearLayoutCompat.LayoutParams) v.findViewById(R.id.cardview).getLayoutParams());
            // The progress is treated as a width in dp; for example, a progress of 40 sets the
            // card to 40 dp, converted to pixels.
            lp.width = UiUtils.dpToPx(a.context, seekBar.getProgress());
            v.findViewById(R.id.cardview).setLayoutParams(lp);
        }
    }
}
