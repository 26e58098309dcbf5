/*
 * Turns a click into a single-choice dialog listing the titles of the shared MediaItemHolder
 * queue, with the current index preselected. Choosing a row stores that index in the holder and
 * sends play through the controller that MusicActivity puts into MediaControllerHolder once its
 * browser connects.
 */
package com.dradadex.xk.fragment;

import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

import com.dradadex.xk.music.notification.MediaControllerHolder;
import com.dradadex.xk.music.notification.MediaItemHolder;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

/** The music player's list buttons: shows the queue; a tapped song plays. */
public final class ListClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ListClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        MediaItemHolder holder = MediaItemHolder.getInstance();
        ArrayList<MediaItem> items = holder.mediaItems;
        CharSequence[] titles = new CharSequence[items.size()];
        // Titles are copied in queue order, so dialog row i is holder.mediaItems element i, and
        // which can be stored directly as the index. An empty queue gives an empty dialog.
        for (int i = 0; i < titles.length; i++) titles[i] = items.get(i).getDescription().getTitle();
        new MaterialAlertDialogBuilder(view.getContext())
                .setSingleChoiceItems(titles, holder.itemIndex, (dialog, which) -> {
                    dialog.dismiss();
                    // The chosen index is written to the shared holder before play is sent.
                    holder.itemIndex = which;
                    ((MediaControllerCompat) MediaControllerHolder.getInstance().mediaController).getTransportControls().play();
                })
                .show();
    }
}
