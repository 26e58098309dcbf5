package com.dradadex.xk.activity.tools;

import android.content.DialogInterface;
import android.media.MediaPlayer;

import com.dradadex.app.fragment.MusicOneFragment;
import com.dradadex.app.fragment.MusicPlayDialogCallback;
import com.dradadex.app.fragment.MusicTwoCallback;
import com.dradadex.app.fragment.MusicTwoFragment;

/**
 * Stops the song when a music sheet of MusicPlayDialogCallback closes, by kind: 3 MusicOneFragment's
 * sheet (its progress updater stops too), 4 MusicTwoFragment's.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object owner;

    public DialogDismissListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        MusicPlayDialogCallback callback = (MusicPlayDialogCallback) owner;
        MediaPlayer player;
        if (kind == 3) {
            MusicOneFragment fragment = (MusicOneFragment) callback.fragment;
            MusicOneFragment.getHandler(fragment).removeCallbacks(MusicOneFragment.getRunnable(fragment));
            player = MusicOneFragment.getMediaPlayer(fragment);
        } else {
            player = MusicTwoFragment.getMediaPlayer(((MusicTwoCallback) callback.fragment).fragment);
        }
        // The fragment releases its player when its view is destroyed.
        if (player != null) player.reset();
    }
}
