/*
 * Runs once the player finishes preparing and publishes the new track before playback starts. It
 * copies the service's info map, album art, builder text and the player's duration into one
 * MediaMetadataCompat. It then writes that metadata into the current queue slot and the media
 * session, starts the player, and refreshes the session and the notification. The info map and
 * builder it reads are the ones MediaItemCallback sets on the service.
 */
package com.dradadex.xk.music.notification;

import android.media.MediaPlayer;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

public final class MediaPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MediaService service;

    public MediaPlayerPreparedListener(MediaService service) {
        this.service = service;
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String decode(String str) {
        try {
            int len = str.length() / 2;
            byte[] buffer = new byte[len];
            char[] char_array = str.toCharArray();
            for (int i = 0; i < len; i++) {
                short b = (short) ("0123456789abcdef".indexOf(char_array[2 * i]) << 4);
                buffer[i] = (byte) (b | "0123456789abcdef".indexOf(char_array[2 * i + 1]));
            }
            // Same scheme as the other decode methods but with its own step and key, so strings
            // from those classes do not decode here.
            byte step = (byte) 18, key = (byte) 63;
            buffer[0] ^= key;
            for (int i = 1; i < len; i++) buffer[i] = (byte) (buffer[i - 1] ^ buffer[i] ^ step);
            return new String(buffer, "UTF-8");
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Keys missing from the info map become the text "null" through String.valueOf rather than
        // an absent field. The duration is in milliseconds from getDuration, which can be -1 when
        // the length is unknown.
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                .putString(MediaPlayerPreparedListener.decode("5e1d18040f141f58511a131f1a5d511a0307171707075d781f08110e1f0a14190f0f0a1b"), String.valueOf(MediaService.getInfoMap(service).get(MediaPlayerPreparedListener.decode("4c0e131b3b3d1e1a"))))
                .putString(MediaPlayerPreparedListener.decode("5e1d18040f141f58511a131f1a5d511a0307171707075d781f08110e1f0a141e1405040f0f0a1b"), String.valueOf(MediaService.getInfoMap(service).get(MediaPlayerPreparedListener.decode("5e01140f0815"))))
                .putBitmap(MediaPlayerPreparedListener.decode("5e1d18040f141f58511a131f1a5d511a0307171707075d781f08110e1f0a1404181e13"), MediaService.getAlbumArt(service))
                .putString(MediaPlayerPreparedListener.decode("5e1d18040f141f58511a131f1a5d511a0307171707075d711a131f1a0c041f"), String.valueOf(MediaService.getInfoMap(service).get(MediaPlayerPreparedListener.decode("561f"))))
                .putLong(MediaPlayerPreparedListener.decode("5e1d18040f141f58511a131f1a5d511a0307171707075d78031501070f1413"), MediaService.getPlayer().getDuration())
                .putString(MediaPlayerPreparedListener.decode("5e1d18040f141f58511a131f1a5d511a0307171707075d781f08110e1f0a140913040203090b160f1413"), MediaService.getBuilder(service).toString());
        MediaMetadataCompat metadataCompat = builder.build();
        // Replaces the current queue slot with a description built from this metadata. The index
        // must lie within mediaItems, or set throws.
        MediaItemHolder.getInstance().mediaItems.set(MediaItemHolder.getInstance().itemIndex, new MediaItem(metadataCompat.getDescription(), MediaItem.FLAG_PLAYABLE));
        ((MediaSessionCompat) ConfirmCallback.getInstance().session).setMetadata(metadataCompat);
        // The player starts only after the metadata is set, so controllers see the new track
        // before it plays. The state handed to the notification is read after start and
        // updateSession.
        MediaService.getPlayer().start();
        MediaService.updateSession(service);
        NotificationHelper.getInstance().showNotification(service, MediaService.getCurrentItem(service), MediaService.getPlaybackInfo(service).getState());
    }
}
