package com.dradadex.app.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dradadex.xk.databinding.DialogMusicPlayBinding;
import com.dradadex.download.utils.UiUtils;

/**
 * Makes the drag-handle line of the music-play sheet (MusicPlayDialogCallback kinds 5 and 6) grow and shrink as the
 * sheet moves, as the app's other sheets do.
 */
public final class MusicPlaySheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final MusicPlayDialogCallback owner;

    public final DialogMusicPlayBinding binding;

    public MusicPlaySheetCallback(MusicPlayDialogCallback owner, DialogMusicPlayBinding binding) {
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.line.getLayoutParams();
        layoutParams.width = UiUtils.dpToPx(bottomSheet.getContext(), (slideOffset + 1.0f) * 40.0f);
        binding.line.setLayoutParams(layoutParams);
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
    }
}
