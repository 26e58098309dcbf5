/*
 * Handles the end of playback for several players, chosen by mode. Mode 0 forwards to
 * MusicKgActivity. Modes 1 and 2 reset the playback UI of the activity held by a
 * MusicNeteaseCallback or a MusicQqResponseCallback, and any other mode forwards to MediaService.
 * The target must be of the type that its mode casts it to.
 */
package com.dradadex.xk.activity.tools;

import android.media.MediaPlayer;

import com.dradadex.rjk.R;
import com.dradadex.xk.music.notification.MediaService;

public final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final Object target;

    public MusicCompletionListener(int actionType, Object targetRef) {
        this.mode = actionType;
        this.target = targetRef;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (mode) {
            case 0:
                MusicKgActivity.onPlayCompletion((MusicKgActivity) target, mediaPlayer);
                break;
            case 1:
                MusicNeteaseActivity musicNeteaseActivity = ((MusicNeteaseCallback) target).activity;
                musicNeteaseActivity.binding.play.setImageResource(R.drawable.twotone_play_arrow_24);
                musicNeteaseActivity.binding.progressBar.setProgress(0);
                // Removing the progress runnable cancels its pending runs on the handler once
                // playback has ended.
                MusicNeteaseActivity.getHandler(musicNeteaseActivity).removeCallbacks(MusicNeteaseActivity.getProgressRunnable(musicNeteaseActivity));
                if (MusicNeteaseActivity.getDialog(musicNeteaseActivity) != null) {
                    MusicNeteaseActivity.getDismissDialog(musicNeteaseActivity).dismiss();
                    break;
                } else break;
            // This mirrors mode 1 step by step for MusicQqActivity.
            case 2:
                MusicQqActivity musicQqActivity = ((MusicQqResponseCallback) target).activity;
                musicQqActivity.binding.play.setImageResource(R.drawable.twotone_play_arrow_24);
                musicQqActivity.binding.progressBar.setProgress(0);
                MusicQqActivity.getHandler(musicQqActivity).removeCallbacks(MusicQqActivity.getProgressRunnable(musicQqActivity));
                if (MusicQqActivity.getDialog(musicQqActivity) != null) {
                    MusicQqActivity.getDismissDialog(musicQqActivity).dismiss();
                    break;
                } else break;
            default:
                MediaService.onPlayCompletion((MediaService) target, mediaPlayer);
                break;
        }
    }
}
