/*
 * Runs a media session over one static MediaPlayer that plays the shared queue of MediaItemHolder.
 * Session commands arrive in SessionCallback. Play either resumes a paused player or goes through
 * playCurrent, which resets the player, marks buffering and enqueues a look-up whose callback
 * carries the song on asynchronously. setState builds every published PlaybackStateCompat, so
 * clients always see the same action set. onCreate must run before any command, since it creates
 * the player, the session and the initial none state, and a finished song moves forward through
 * skip.
 */
package com.dradadex.xk.music.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import com.dradadex.app.ActivityCallback;
import com.dradadex.xk.activity.tools.MusicCompletionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The music player's playback service: a media session over one MediaPlayer that plays the queue of
 * MediaItemHolder. An item is looked up (MediaItemCallback), its stream fetched (MediaUrlCallback) and
 * prepared; MediaPlayerPreparedListener then starts it and shows the notification.
 */
public class MediaService extends MediaBrowserServiceCompat {
    /**
     * Static so that getPlayer can hand it out without a service reference; each onCreate replaces
     * it and onDestroy releases it.
     */
    private static MediaPlayer player;

    private MediaSessionCompat session;
    /**
     * The last state published to the session; onPlay and onSeekTo read it to choose what to do.
     */
    private PlaybackStateCompat playbackState;
    private HashMap infoMap = new HashMap();
    private StringBuilder builder = new StringBuilder();
    private Bitmap albumArt;
    /** The queue and index of the item loaded last: a play on another list or index loads anew. */
    private List<MediaItem> loadedQueue;
    private int loadedIndex;

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist only from Android O on, so older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    NotificationHelper.decodeString("5837293525333e2e34322020252d3a32292e3e3922"),
                    NotificationHelper.decodeString("fc5903787206595b10645d05"), NotificationManager.IMPORTANCE_LOW));
        }
        NotificationHelper.isForeground = false;
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayerPreparedListener(this));
        player.setOnCompletionListener(new MusicCompletionListener(3, this));
        session = new MediaSessionCompat(this, MediaService.class.getSimpleName());
        session.setCallback(new SessionCallback());
        // The session is published through the ConfirmCallback singleton so code outside this
        // service can reach it.
        ConfirmCallback.getInstance().session = session;
        // Starting in STATE_NONE makes onSeekTo ignore seeks until a song has been loaded.
        playbackState = new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_NONE, 0, 1f).build();
        session.setPlaybackState(playbackState);
        // The token lets MediaBrowserCompat clients build controllers for this session.
        setSessionToken(session.getSessionToken());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Media-button intents delivered through startService are passed to the session, which
        // turns them into SessionCallback calls.
        MediaButtonReceiver.handleIntent(session, intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, Bundle rootHints) {
        return new BrowserRoot(MediaService.class.getSimpleName(), null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaItem>> result) {
        // Sends a new list holding the queue's current items, so later changes to the queue do not
        // alter the result already sent.
        result.sendResult(new ArrayList<>(MediaItemHolder.getInstance().mediaItems));
    }

    @Override
    public void onDestroy() {
        // The static player keeps pointing at the released instance until the next onCreate
        // replaces it.
        player.release();
        session.release();
        NotificationHelper.isForeground = false;
        super.onDestroy();
    }

    /** Looks up the queue's current item; its reply goes on to the stream address and the player. */
    private void playCurrent() {
        player.reset();
        setState(PlaybackStateCompat.STATE_BUFFERING);
        // Recorded before the look-up completes, so onPlay's resume check already compares against
        // this queue and index.
        loadedQueue = MediaItemHolder.getInstance().mediaItems;
        loadedIndex = MediaItemHolder.getInstance().itemIndex;
        // Throws IndexOutOfBoundsException if the queue is empty or itemIndex is out of range;
        // skip and onPlay check for an empty queue first.
        MediaItem item = getCurrentItem(this);
        // The look-up address is hidden in the build.
        ActivityCallback.request("" + item.getMediaId(), null, null).enqueue(new MediaItemCallback(this, item));
    }

    private void skip(int step) {
        MediaItemHolder holder = MediaItemHolder.getInstance();
        if (holder.mediaItems.isEmpty()) return;
        // Adding the size keeps the sum non-negative for a step of -1, because Java's % keeps the
        // sign of the left operand: with 5 items, index 0 and step -1 give (0 - 1 + 5) % 5 = 4,
        // and index 4 with step 1 gives 0.
        holder.itemIndex = (holder.itemIndex + step + holder.mediaItems.size()) % holder.mediaItems.size();
        playCurrent();
    }

    private void setState(int state) {
        // Every state carries the same actions, so clients keep play, pause, skip, seek and stop
        // enabled in any state; the position is 0 for STATE_NONE and the player's current position
        // otherwise, at speed 1.
        playbackState = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_PLAY_PAUSE
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_STOP)
                .setState(state, state == PlaybackStateCompat.STATE_NONE ? 0 : player.getCurrentPosition(), 1f).build();
        session.setPlaybackState(playbackState);
    }

    private final class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            MediaItemHolder holder = MediaItemHolder.getInstance();
            if (holder.mediaItems.isEmpty()) return;
            // Resumes only when paused on the same list object and index that were loaded; the
            // list is compared by reference, so a new list holding the same songs is loaded anew.
            if (playbackState.getState() == PlaybackStateCompat.STATE_PAUSED
                    && loadedQueue == holder.mediaItems && loadedIndex == holder.itemIndex) {
                player.start();
                updateSession(MediaService.this);
                NotificationHelper.getInstance().showNotification(MediaService.this, getCurrentItem(MediaService.this), PlaybackStateCompat.STATE_PLAYING);
            } else {
                // Started as well as bound, so playback goes on when the player screen closes.
                startService(new Intent(MediaService.this, MediaService.class));
                // An active session receives media buttons.
                session.setActive(true);
                playCurrent();
            }
        }

        @Override
        public void onPause() {
            // A pause while buffering or stopped is ignored, because the player is not playing
            // yet.
            if (!player.isPlaying()) return;
            player.pause();
            updateSession(MediaService.this);
            NotificationHelper.getInstance().showNotification(MediaService.this, getCurrentItem(MediaService.this), PlaybackStateCompat.STATE_PAUSED);
        }

        @Override
        public void onSkipToNext() {
            skip(1);
        }

        @Override
        public void onSkipToPrevious() {
            skip(-1);
        }

        @Override
        public void onSeekTo(long pos) {
            // Before anything is loaded, or after stop, there is nothing to seek in.
            if (playbackState.getState() == PlaybackStateCompat.STATE_NONE) return;
            // MediaPlayer.seekTo takes int milliseconds, so the long position is narrowed.
            player.seekTo((int) pos);
            updateSession(MediaService.this);
        }

        @Override
        public void onStop() {
            // Stop tears down in order: the player is reset, the session shows STATE_NONE and goes
            // inactive, the notification goes away with the foreground state, and the service ends
            // itself.
            player.reset();
            setState(PlaybackStateCompat.STATE_NONE);
            session.setActive(false);
            stopForeground(true);
            NotificationHelper.isForeground = false;
            stopSelf();
        }
    }

    /**
     * Null until the first onCreate.
     */
    public static MediaPlayer getPlayer() {
        return player;
    }

    /**
     * These static accessors give helpers that hold the service read and write access to its
     * per-song info map, text builder and cover bitmap.
     */
    public static HashMap getInfoMap(MediaService service) {
        return service.infoMap;
    }

    public static void setInfoMap(MediaService service, HashMap infoMap) {
        service.infoMap = infoMap;
    }

    public static StringBuilder getBuilder(MediaService service) {
        return service.builder;
    }

    public static void setBuilder(MediaService service, StringBuilder builder) {
        service.builder = builder;
    }

    public static Bitmap getAlbumArt(MediaService service) {
        return service.albumArt;
    }

    public static void setAlbumArt(MediaService service, Bitmap albumArt) {
        service.albumArt = albumArt;
    }

    /** Publishes the player's state (playing or paused, position) to the session. */
    public static void updateSession(MediaService service) {
        service.setState(player.isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED);
    }

    public static MediaItem getCurrentItem(MediaService service) {
        MediaItemHolder holder = MediaItemHolder.getInstance();
        return holder.mediaItems.get(holder.itemIndex);
    }

    /**
     * Returns the last state built by setState or onCreate, not a fresh reading of the player.
     */
    public static PlaybackStateCompat getPlaybackInfo(MediaService service) {
        return service.playbackState;
    }

    /** A finished song hands on to the next one of the queue. */
    public static void onPlayCompletion(MediaService service, MediaPlayer mediaPlayer) {
        service.skip(1);
    }
}
