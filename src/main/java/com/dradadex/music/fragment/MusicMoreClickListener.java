/*
 * Handles taps on the list bound by MusicListCallback, reaching the MusicListFragment through that
 * callback. A row tap rebuilds a playable queue from every entry in the fragment's list, publishes
 * it with the list and tapped position to MediaItemHolder and MusicActivity, and tells the shared
 * media controller to play. onResult sends one trimmed field of the given map to
 * UiUtils.showLoadingRequest. That field is cut with UiUtils.substringBetween in both methods, so
 * the queue and onResult derive the same value from an entry.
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

public final class MusicMoreClickListener implements AdapterItemClickListener, MusicMoreListener {

    public final MusicListCallback host;

    public MusicMoreClickListener(MusicListCallback host) {
        this.host = host;
    }

    @Override
    public void onResult(HashMap result) {
        MusicListFragment f = host.fragment;
        // The field is cut with a decoded opening marker and an empty closing one, the same cut
        // used for the queue's third metadata key; requireActivity throws if the fragment is
        // detached, and the cast fails unless the host is a MusicActivity.
        UiUtils.showLoadingRequest( f.context,
                UiUtils.substringBetween(String.valueOf(result.get(MusicListCallback.decode("035e405c4c575d4b"))), MusicListCallback.decode("035e405c4c5a"), ""),
                ((MusicActivity)f.requireActivity()).getBinding().getRoot()
        );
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
            // "null" via String.valueOf before any trimming.
            builder.putString(MusicListCallback.decode("2f494c505b404b0c054e474b4e09054e575343435353092c4b5c455a4b5e404d5b5b5e4f"), String.valueOf(media.get(MusicListCallback.decode("1d5a474f4f494a4e"))));
            builder.putString(MusicListCallback.decode("2f494c505b404b0c054e474b4e09054e575343435353092c4b5c455a4b5e404a4051505b5b5e4f"), String.valueOf(media.get(MusicListCallback.decode("0f55405b5c41"))));
            builder.putString(MusicListCallback.decode("2f494c505b404b0c054e474b4e09054e57534343535309254e474b4e58504b"), UiUtils.substringBetween(
                    String.valueOf(media.get(MusicListCallback.decode("035e405c4c575d4b"))),
                    MusicListCallback.decode("035e405c4c5a"),
                    ""));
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
}
