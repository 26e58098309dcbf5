/*
 * Starts playback when a row of the list bound by BangListCallback is tapped. It rebuilds a
 * playable queue from every entry in the fragment's list, not only the tapped one. It then
 * publishes the queue, the raw list and the tapped position into MediaItemHolder and
 * MusicActivity.playList, and asks the shared media controller to play. The callback is held only
 * to reach its fragment.
 */
package com.dradadex.music.fragment;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

import com.dradadex.xk.base.AdapterItemClickListener;
import com.dradadex.xk.music.activity.MusicActivity;
import com.dradadex.xk.music.adapter.BangMoreClickListener;
import com.dradadex.xk.music.notification.MediaControllerHolder;
import com.dradadex.xk.music.notification.MediaItemHolder;

import java.util.ArrayList;
import java.util.HashMap;

public final class BangPlayClickListener implements AdapterItemClickListener, BangMoreClickListener {

    public final BangListCallback host;

    public BangPlayClickListener(BangListCallback host) {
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
            // Each entry fills three metadata keys from three entry fields; String.valueOf turns a
            // missing field into the text "null" rather than failing.
            builder.putString(BangListCallback.decode("683a3f232833387f763d34383d7a763d2420303020207a5f382f3629382d333e28282d3c"), String.valueOf(media.get(BangListCallback.decode("673a393d"))));
            builder.putString(BangListCallback.decode("683a3f232833387f763d34383d7a763d2420303020207a5f382f3629382d333933222328282d3c"), String.valueOf(media.get(BangListCallback.decode("682633282f32"))));
            builder.putString(BangListCallback.decode("683a3f232833387f763d34383d7a763d2420303020207a563d34383d2b2338"), String.valueOf(media.get(BangListCallback.decode("6038"))));
            MediaMetadataCompat mediaMetadataCompat = builder.build();
            // FLAG_PLAYABLE marks each item as playable, and the description carries the metadata
            // set above.
            MediaBrowserCompat.MediaItem mediaItem = new MediaBrowserCompat.MediaItem(mediaMetadataCompat.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
            mediaItems.add(mediaItem);
        }
        // Queue, list and index are all written before play() is called; position fits both the
        // queue and playList because both follow the same list in the same order.
        MediaItemHolder.getInstance().mediaItems = mediaItems;
        MusicActivity.playList = MusicListFragment.getListmap(f);
        MediaItemHolder.getInstance().itemIndex = position;
        // A null controller in the holder makes getTransportControls throw NullPointerException.
        MediaControllerCompat mediaController = (MediaControllerCompat) MediaControllerHolder.getInstance().mediaController;
        mediaController.getTransportControls().play();
    }
}
