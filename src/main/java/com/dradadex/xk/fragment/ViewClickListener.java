/*
 * Toggles playback on click, based on the session's current state, using the controller kept in
 * MediaControllerHolder. MusicActivity sets that controller when its browser connects, and this
 * listener relies on that having happened.
 */
package com.dradadex.xk.fragment;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import com.dradadex.xk.music.notification.MediaControllerHolder;

/** The music player's play button (kind 1): pauses what plays, else plays. */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;

    public ViewClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MediaControllerCompat controller = (MediaControllerCompat) MediaControllerHolder.getInstance().mediaController;
        PlaybackStateCompat state = controller.getPlaybackState();
        // Only STATE_PLAYING leads to pause. A null state, meaning no state has been published
        // yet, and every other state, such as paused or buffering, send play instead.
        if (state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING) controller.getTransportControls().pause();
        else controller.getTransportControls().play();
    }
}
