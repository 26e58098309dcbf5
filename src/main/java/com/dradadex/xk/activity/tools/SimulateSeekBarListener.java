/*
 * Reacts to a DiscreteSeekBar by setting the same margin on all four sides of the card inside a
 * floating view, in dp equal to the seek bar progress. The floating view is looked up on every
 * change by a key rebuilt from hex. When no view is shown under that key, nothing happens. The
 * margin change is animated with an AutoTransition, and releasing the seek bar does nothing.
 */
package com.dradadex.xk.activity.tools;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.dradadex.rjk.R;
import com.dradadex.download.utils.UiUtils;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import seekbar.SeekBarListener;

public final class SimulateSeekBarListener implements SeekBarListener {
    public final SimulateLiuHaiPingActivity activity;

    public SimulateSeekBarListener(final SimulateLiuHaiPingActivity activity){
        this.activity=activity;
    }

    @Override
    public final void onProgressChanged(final DiscreteSeekBar seekBar) {
        // Decode the hex-encoded lookup key
        String viewKey;
        try {
            // Four hex pairs give four bytes. The first byte is XORed with 0x72 and each later one
            // with the previous result and 33. Any failure leaves the key empty.
            char[] hexChars = "06303726".toCharArray();
            byte[] bytes = new byte[4];
            for (int i = 0; i < 4; i++) {
                int index = i * 2;
                int high = "0123456789abcdef".indexOf(hexChars[index]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(hexChars[index + 1]) | high);
            }
            byte key = (byte) 33;
            byte current = (byte) (bytes[0] ^ 0x72);
            bytes[0] = current;
            for (int i = 1; i < 4; i++) {
                current = (byte) (current ^ bytes[i] ^ key);
                bytes[i] = current;
            }
            viewKey = new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            viewKey = "";
        }
        View view = com.lzf.easyfloat.EasyFloat.getFloatView(viewKey);
        if(view != null){
            // The transition must begin before the layout params change, so that the change is
            // animated.
            TransitionManager.beginDelayedTransition((ViewGroup) view, new AutoTransition());
            // The cast needs the card's parent to be a LinearLayoutCompat. A progress of 8 sets 8
            // dp on each side, converted to pixels by UiUtils.dpToPx.
            ViewGroup.MarginLayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) view.findViewById(R.id.cardview).getLayoutParams();
            layoutParams.setMargins(UiUtils.dpToPx(activity.context,seekBar.getProgress()) ,
                    UiUtils.dpToPx(activity.context,seekBar.getProgress()),
                    UiUtils.dpToPx(activity.context,seekBar.getProgress()),
                    UiUtils.dpToPx(activity.context,seekBar.getProgress()));
            // Setting the params again makes the view lay itself out with the new margins.
            view.findViewById(R.id.cardview).setLayoutParams(layoutParams);
        }
    }
    @Override
    public final void onStopTrackingTouch() {
    }
}
