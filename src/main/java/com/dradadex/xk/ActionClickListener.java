/*
 * Switches the player's view pager between pages 3 and 4 without animation, then collapses the
 * bottom sheet that holds imageBack.
 */
package com.dradadex.xk;

import android.support.v4.media.MediaMetadataCompat;
import android.view.View;

import com.dradadex.xk.music.activity.MusicActivity;
import com.dradadex.xk.music.activity.MusicControllerCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** The music player's switch button (kind 1): shows the cover, or the lyrics when the cover shows. */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final MusicControllerCallback callback;
    public final MediaMetadataCompat metadata;

    public ActionClickListener(int kind, MusicControllerCallback callback, MediaMetadataCompat metadata) {
        this.kind = kind;
        this.callback = callback;
        this.metadata = metadata;
    }

    @Override
    public void onClick(View view) {
        MusicActivity activity = callback.this$0;
        // Only page 3 goes to 4; any other page, including 4, goes to 3.
        activity.binding.viewPager.setCurrentItem(activity.binding.viewPager.getCurrentItem() == 3 ? 4 : 3, false);
        // BottomSheetBehavior.from throws unless imageBack's parent is a direct child of a
        // CoordinatorLayout carrying a BottomSheetBehavior.
        BottomSheetBehavior.from((View) activity.binding.imageBack.getParent()).setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}
