/*
 * Resizes a floating card while a DiscreteSeekBar is dragged in SimulateLiuHaiPingActivity. Each
 * progress change decodes a fixed tag and looks up the floating view EasyFloat holds under it. It
 * then sets the card's height and corner radii from the progress.
 */
package com.dradadex.xk.activity.tools;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.card.MaterialCardView;
import com.dradadex.rjk.R;
import com.dradadex.download.utils.UiUtils;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import java.nio.charset.StandardCharsets;

import seekbar.SeekBarListener;

public final class CardHeightSeekListener implements SeekBarListener {
    public final SimulateLiuHaiPingActivity activity;

    public CardHeightSeekListener(SimulateLiuHaiPingActivity activityReference) {
        this.activity = activityReference;
    }

    @Override
    public final void onProgressChanged(DiscreteSeekBar seekBar) {
        String tag;
        try {
            // Hex-decodes the tag, then undoes a chained XOR.
            byte[] decodedBytes = new byte[4];
            char[] chars = "79404756".toCharArray();
            for (int i = 0; i < 4; i++) {
                decodedBytes[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            byte key = 81;
            // This is the same chained scheme as the decode helpers elsewhere, with seed 0x0d and
            // key 81 over a fixed four bytes; any failure falls back to an empty tag.
            byte previous = (byte) (decodedBytes[0] ^ 0xd);
            decodedBytes[0] = previous;
            for (int i = 1; i < 4; i++) {
                previous = (byte) (previous ^ decodedBytes[i] ^ key);
                decodedBytes[i] = previous;
            }
            tag = new String(decodedBytes, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            tag = "";
        }
        View taggedView = com.lzf.easyfloat.EasyFloat.getFloatView(tag);

        // When no floating view is registered under the tag, nothing changes.
        if (taggedView != null) {
            TransitionManager.beginDelayedTransition((ViewGroup) taggedView, new AutoTransition());
            // The cast requires the card's parent to be a LinearLayoutCompat, and the params must
            // be set back so the view is laid out again.
            LinearLayout.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) taggedView.findViewById(R.id.cardview).getLayoutParams();
            SimulateLiuHaiPingActivity simulateLiuHaiPingActivity = this.activity;
            layoutParams.height = UiUtils.dpToPx(simulateLiuHaiPingActivity.context, seekBar.getProgress());
            taggedView.findViewById(R.id.cardview).setLayoutParams(layoutParams);
            // All four radii are half the height, giving fully rounded ends: if dpToPx returns 60,
            // the height is 60 and each radius 30, and integer division turns 61 into 30 as well.
            UiUtils.setCornerRadii(simulateLiuHaiPingActivity.context, (MaterialCardView) taggedView.findViewById(R.id.cardview), UiUtils.dpToPx(simulateLiuHaiPingActivity.context, seekBar.getProgress()) / 2, UiUtils.dpToPx(simulateLiuHaiPingActivity.context, seekBar.getProgress()) / 2, UiUtils.dpToPx(simulateLiuHaiPingActivity.context, seekBar.getProgress()) / 2, UiUtils.dpToPx(simulateLiuHaiPingActivity.context, seekBar.getProgress()) / 2);
        }
    }

    /**
     * Nothing is done when dragging stops, because every change is already applied in
     * onProgressChanged.
     */
    @Override
    public final void onStopTrackingTouch() {
    }
}
