/*
 * Toggles playback of the activity's MediaPlayer on each click when kind is 1. The rotating cover
 * icon, the play/pause image and the progress updates are kept in step with the player's state.
 */
package com.dradadex.xk.activity.tools;

import android.media.MediaPlayer;
import android.view.View;

import com.dradadex.rjk.R;

/** The play bar of the second music source: kind 1 plays or pauses; the download card (kind 0) has no action in the tree. */
public final class MusicQqClickListener implements View.OnClickListener {
    public final MusicQqResponseCallback callback;
    public final int kind;

    public MusicQqClickListener(MusicQqResponseCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 1 returns at once, so a listener built with kind 0 does nothing on
        // click.
        if (kind != 1) return;
        MusicQqActivity activity = callback.activity;
        MediaPlayer player = MusicQqActivity.getPlayer(activity);
        if (player.isPlaying()) {
            player.pause();
            activity.binding.icon.pauseRotate();
            activity.binding.play.setImageResource(R.drawable.twotone_play_arrow_24);
            // Removing the pending progress runnable pairs with the post in the else branch, so
            // updates stop while paused and start again when playback resumes.
            MusicQqActivity.getHandler(activity).removeCallbacks(MusicQqActivity.getProgressRunnable(activity));
        } else {
            player.start();
            activity.binding.icon.startRotate();
            activity.binding.play.setImageResource(R.drawable.twotone_pause_24);
            MusicQqActivity.getHandler(activity).post(MusicQqActivity.getProgressRunnable(activity));
        }
    }
}
