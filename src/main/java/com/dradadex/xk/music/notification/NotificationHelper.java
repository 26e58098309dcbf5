/*
 * Builds and posts the media-style playback notification and keeps the service in the foreground
 * while it shows. showNotification reads the title, subtitle and artwork from the item's
 * description. It adds previous, play-or-pause and next buttons that send media button intents. It
 * then either starts foreground mode or updates the existing notification, depending on
 * isForeground.
 */
package com.dradadex.xk.music.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.media.session.MediaButtonReceiver;

import com.dradadex.rjk.R;
import com.dradadex.xk.application.Application;

public final class NotificationHelper {
    /**
     * Becomes true after the first startForeground, after which calls only re-notify the same id.
     * Within this class, only showNotification writes it, and only to true.
     */
    public static boolean isForeground = false;

    static {
        decodeString("5837293525333e2e34322020252d3a32292e3e3922");
        decodeString("fc5903787206595b10645d05");
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String decodeString(String str) {
        try {
            int length = str.length() / 2;
            byte[] buffer = new byte[length];
            char[] char_array = str.toCharArray();
            for (int i = 0; i < length; i++) {
                short b = (short) ("0123456789abcdef".indexOf(char_array[2 * i]) << 4);
                buffer[i] = (byte) (b | "0123456789abcdef".indexOf(char_array[2 * i + 1]));
            }
            // Same scheme as the other decode methods, with its own step and key.
            byte step = (byte) '/', key = (byte) 21;
            buffer[0] ^= key;
            for (int i = 1; i < length; i++) buffer[i] = (byte) (buffer[i - 1] ^ buffer[i] ^ step);
            return new String(buffer, "UTF-8");
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    public static void showNotification(Service service, MediaItem mediaItem, int state) {
        MediaDescriptionCompat mediaDescription = mediaItem.getDescription();
        Bitmap largeIcon = mediaDescription.getIconBitmap();
        // The channel id is decoded at call time; on API 26 and later a channel with this id has
        // to be registered before the notification can post. Dismissing the notification sends a
        // stop media button intent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(Application.instance, decodeString("5837293525333e2e34322020252d3a32292e3e3922"))
                .setContentTitle(mediaDescription.getTitle())
                .setContentText(mediaDescription.getSubtitle())
                .setLargeIcon(largeIcon)
                .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(Application.instance, PlaybackStateCompat.ACTION_STOP))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setCategory(decodeString("6639382b302529"))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .addAction(new NotificationCompat.Action.Builder(R.drawable.twotone_skip_previous_24, decodeString("f1731d41731746601f"), MediaButtonReceiver.buildMediaButtonPendingIntent(Application.instance, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)).build());
        // Playing shows pause, and any other state shows play, so the second button always offers
        // the opposite of the current state.
        if (state == PlaybackStateCompat.STATE_PLAYING)
            builder.addAction(new NotificationCompat.Action.Builder(R.drawable.twotone_pause_24, decodeString("f35337484b32"), MediaButtonReceiver.buildMediaButtonPendingIntent(Application.instance, PlaybackStateCompat.ACTION_PAUSE)).build());
        else
            builder.addAction(new NotificationCompat.Action.Builder(R.drawable.twotone_play_arrow_24, decodeString("f35b10645d05"), MediaButtonReceiver.buildMediaButtonPendingIntent(Application.instance, PlaybackStateCompat.ACTION_PLAY)).build());
        // The indices 0, 1 and 2 in setShowActionsInCompactView refer to the actions in the order
        // they were added: previous, play/pause, next.
        builder.addAction(new NotificationCompat.Action.Builder(R.drawable.twotone_skip_next_24, decodeString("f1731c40731746601f"), MediaButtonReceiver.buildMediaButtonPendingIntent(Application.instance, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)).build())
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle().setShowActionsInCompactView(0, 1, 2).setShowCancelButton(true));
        // The small icon reuses the artwork bitmap when the description carries one, and falls
        // back to a fixed drawable when it doesn't.
        if (largeIcon != null) builder.setSmallIcon(IconCompat.createWithBitmap(largeIcon));
        else builder.setSmallIcon(R.drawable.twotone_play_circle_24);
        Notification notification = builder.build();
        // Or-assignment keeps any flags the builder set, including the one from
        // setOnlyAlertOnce.
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE | Notification.FLAG_NO_CLEAR;
        // Both paths use the same id, 1602965165, so notify replaces the notification that
        // startForeground posted instead of adding a second one.
        if (isForeground)
            ((NotificationManager) service.getSystemService(decodeString("7b2e34322020252d3a32292e"))).notify(1602965165, notification);
        else {
            // On API 29 and later, the start names the media-playback service type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                service.startForeground(1602965165, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            else
                service.startForeground(1602965165, notification);
            // The flag is set only after startForeground returns, so if that call throws, the flag
            // stays false and the next call tries again.
            isForeground = true;
        }
    }

    public static NotificationHelper getInstance() {
        // Creating the instance under a lock means concurrent first calls still produce only one
        // instance.
        synchronized (MediaControllerHolder.class) {
            if (instance == null) instance = new NotificationHelper();
        }
        return instance;
    }

    public static NotificationHelper instance;
}
