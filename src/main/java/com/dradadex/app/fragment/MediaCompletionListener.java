package com.dradadex.app.fragment;

import android.app.Dialog;
import android.media.MediaPlayer;

/** Closes a music sheet of MusicPlayDialogCallback when its song ends (kind 0: MusicOneFragment's, 1: MusicTwoFragment's). */
public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Dialog dialog;
    public final int kind;

    public MediaCompletionListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        dialog.dismiss();
    }
}
