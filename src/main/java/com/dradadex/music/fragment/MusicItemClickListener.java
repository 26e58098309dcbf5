/*
 * Handles taps on a list whose data lives on a MusicListFragment, reached through a
 * MusicListRefreshCallback. A row tap rebuilds a playable queue from the fragment's entire list,
 * publishes it with the list and tapped index to MediaItemHolder and MusicActivity, and tells the
 * shared media controller to play. onResult passes one field of the given map to
 * UiUtils.showLoadingRequest, together with the fragment's context and the activity's root view.
 * All keys come from MusicListRefreshCallback.decode.
 */
package com.dradadex.music.fragment;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

import com.dradadex.xk.base.AdapterItemClickListener;
import com.dradadex.xk.music.activity.MusicActivity;
import com.dradadex.xk.music.adapter.MusicMoreListener;
import com.dradadex.xk.music.notification.MediaControllerHolder;
import com.dradadex.xk.music.notification.MediaItemHolder;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class MusicItemClickListener implements AdapterItemClickListener, MusicMoreListener {

    public final MusicListRefreshCallback host;

    public MusicItemClickListener(MusicListRefreshCallback host) {
        this.host = host;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        HashMap<String, Object> entity = (HashMap<String, Object>) item;
        ArrayList<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
        MusicListFragment f = host.fragment;
        // Queue the whole list and start playback at the clicked position
        for (HashMap<String, Object> media : MusicListFragment.getListmap(f)) {
            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
            // Three entry fields become three metadata strings; a missing field becomes the text
            // "null" via String.valueOf.
            builder.putString(MusicListRefreshCallback.decode("0a3e3b272c373c7b7239303c397e72392024343424247e5b3c2b322d3c29373a2c2c2938"), String.valueOf(media.get(MusicListRefreshCallback.decode("053e3d39"))));
            builder.putString(MusicListRefreshCallback.decode("0a3e3b272c373c7b7239303c397e72392024343424247e5b3c2b322d3c29373d3726272c2c2938"), String.valueOf(media.get(MusicListRefreshCallback.decode("0a22372c2b36"))));
            builder.putString(MusicListRefreshCallback.decode("0a3e3b272c373c7b7239303c397e72392024343424247e5239303c392f273c"), String.valueOf(media.get(MusicListRefreshCallback.decode("192a3c"))));
            MediaMetadataCompat mediaMetadataCompat = builder.build();
            MediaBrowserCompat.MediaItem mediaItem = new MediaBrowserCompat.MediaItem(mediaMetadataCompat.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
            mediaItems.add(mediaItem);
        }
        // The queue and playList follow the same list order, so position indexes both; all three
        // writes precede play().
        MediaItemHolder.getInstance().mediaItems = mediaItems;
        MusicActivity.playList = MusicListFragment.getListmap(f);
        MediaItemHolder.getInstance().itemIndex = position;
        // A null controller in the holder makes getTransportControls throw NullPointerException.
        MediaControllerCompat mediaController = (MediaControllerCompat) MediaControllerHolder.getInstance().mediaController;
        mediaController.getTransportControls().play();
    }

    @Override
    public void onResult(HashMap result) {
        MusicListFragment f = host.fragment;
        // requireActivity throws IllegalStateException if the fragment is detached, and the cast
        // fails unless the host is a MusicActivity; a missing field is passed on as the text
        // "null".
        UiUtils.showLoadingRequest( f.context,
                String.valueOf(result.get(MusicListRefreshCallback.decode("192a3c"))),
                ((MusicActivity)f.requireActivity()).getBinding().getRoot()
        );
    }
}
