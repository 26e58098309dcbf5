/*
 * Widens the handle line of a text bottom sheet as the sheet is dragged, and ignores state
 * changes.
 */
package com.dradadex.app;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dradadex.xk.databinding.DialogTextBinding;
import com.dradadex.download.utils.UiUtils;

public final class LanzouFolderSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final LanzouFolderActivity activity;

    public final DialogTextBinding binding;

    public LanzouFolderSheetCallback(LanzouFolderActivity lanzouFolderActivity, DialogTextBinding dialogTextBinding) {
        this.activity = lanzouFolderActivity;
        this.binding = dialogTextBinding;
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
        DialogTextBinding dialogTextBinding = this.binding;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) dialogTextBinding.line.getLayoutParams();
        // slideOffset runs from -1 when hidden, through 0 when collapsed, to 1 when expanded. The
        // width therefore goes from 0 dp to 40 dp to 80 dp, and 0.5 gives 60 dp before conversion
        // to pixels.
        layoutParams.width = UiUtils.dpToPx(this.activity.context, (slideOffset + 1.0f) * 40.0f);
        dialogTextBinding.line.setLayoutParams(layoutParams);
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
    }
}
