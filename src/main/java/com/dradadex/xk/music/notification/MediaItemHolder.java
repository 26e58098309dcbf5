package com.dradadex.xk.music.notification;

import android.support.v4.media.MediaBrowserCompat.MediaItem;

import java.util.ArrayList;

/** The shared playback queue: the list's items and the index of the one playing. */
public final class MediaItemHolder {
    private static MediaItemHolder instance;

    public ArrayList<MediaItem> mediaItems = new ArrayList<>();
    public int itemIndex;

    public static synchronized MediaItemHolder getInstance() {
        if (instance == null) instance = new MediaItemHolder();
        return instance;
    }
}
