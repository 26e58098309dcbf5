/*
 * Scales the handle line of the main screen's inform bottom sheet with the sheet's drag position,
 * and leaves state changes unhandled.
 */
package com.dradadex.app;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dradadex.xk.databinding.DialogInformBinding;
import com.dradadex.download.utils.UiUtils;

public final class MainSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final MainActivity activity;

    public final DialogInformBinding binding;

    public MainSheetCallback(MainActivity activity, DialogInformBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
        DialogInformBinding dialogInformBinding = this.binding;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) dialogInformBinding.line.getLayoutParams();
        // The width is 40 dp times (offset + 1), for example 0 dp hidden, 40 dp collapsed and 80
        // dp fully expanded. Setting the params again makes the view pick up the new width.
        layoutParams.width = UiUtils.dpToPx(this.activity.context, (slideOffset + 1.0f) * 40.0f);
        dialogInformBinding.line.setLayoutParams(layoutParams);
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
    }
}
