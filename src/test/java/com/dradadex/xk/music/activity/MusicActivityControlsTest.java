/*
 * Plays a two-song queue through the music service and checks that its notification buttons and
 * session commands drive the player and the screen's play button. Commands are sent by calling the
 * framework MediaSession's dispatch methods through reflection with a system UI caller, so they
 * reach the service's session callback as outside commands would. After each command the main
 * looper runs for one second so that posted work and player events run. The song's address comes
 * from a callback fed a prepared answer, and Robolectric's shadow media player is given that
 * file's length so preparing succeeds.
 */
package com.dradadex.xk.music.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager.RemoteUserInfo;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.dradadex.xk.music.notification.MediaControllerHolder;
import com.dradadex.rjk.R;
import com.dradadex.xk.music.notification.ConfirmCallback;
import com.dradadex.xk.music.notification.MediaItemHolder;
import com.dradadex.xk.music.notification.MediaService;
import com.dradadex.xk.music.notification.MediaUrlCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MusicActivityControlsTest {

    /** Hands a command to the service's session as the system would: the host's media session is a stand-in that hands none on. */
    private static void dispatch(MediaSessionCompat session, String command, Object... args) throws Exception {
        // The caller's RemoteUserInfo goes first, ahead of the command's own arguments, because
        // the dispatch methods take the caller as their first parameter.
        Object[] all = new Object[args.length + 1];
        all[0] = new RemoteUserInfo("com.android.systemui", 1, 1);
        System.arraycopy(args, 0, all, 1, args.length);
        // Every declared method with the command's name is invoked, so a name must match a single
        // method whose parameters fit the arguments given.
        for (Method method : MediaSession.class.getDeclaredMethods()) {
            if (method.getName().equals(command)) {
                method.setAccessible(true);
                method.invoke(session.getMediaSession(), all);
            }
        }
        // One second of main-looper time runs what the command posted, including delayed player
        // callbacks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Presses a button of the notification. */
    private static void press(MediaSessionCompat session, Notification.Action action) throws Exception {
        // The PendingIntent is opened up to the intent it would send, and that intent must be a
        // media button intent before it is dispatched.
        Intent button = shadowOf(action.actionIntent).getSavedIntent();
        assertEquals(Intent.ACTION_MEDIA_BUTTON, button.getAction());
        dispatch(session, "dispatchMediaButton", button);
    }

    @Test
    public void aSongPlaysWithItsNotificationWhosePausePlayAndNextButtonsDriveThePlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE);
        MediaService service = Robolectric.buildService(MediaService.class, bind).create().get();
        // Binding to MediaService now returns this service's binder, so the screen's browser
        // connects to this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), service.onBind(bind));
        MediaControllerHolder.getInstance().mediaController = null; // not one that an earlier test left
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class, new Intent(app, MusicActivity.class)).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // ConfirmCallback's single instance holds the service's session, which the commands are
        // sent to.
        MediaSessionCompat session = (MediaSessionCompat) ConfirmCallback.getInstance().session;
        MediaItemHolder queue = MediaItemHolder.getInstance();
        // The queue is a singleton that outlives each test, so it is emptied and its index set
        // back to 0 before two playable items, ids 1 and 2, are added.
        queue.mediaItems.clear();
        queue.itemIndex = 0;
        for (String id : new String[] {"1", "2"}) {
            queue.mediaItems.add(new MediaItem(new MediaDescriptionCompat.Builder().setMediaId(id).build(), MediaItem.FLAG_PLAYABLE));
        }

        // the screen's play (its transport controls reach no session under the stand-in)
        dispatch(session, "dispatchPlay");
        // Play while no stream address is known leaves the session buffering.
        assertEquals(PlaybackStateCompat.STATE_BUFFERING, session.getController().getPlaybackState().getState());
        // the song's look-ups go to addresses the test can't serve; the answer that names its stream is handed in
        String song = "file:///song.mp3";
        // MediaInfo(5000, 0) gives a 5000 ms duration and no preparation delay, so the shadow
        // player prepares this source at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // The answer is built as decoded prefix, then the song address, then decoded suffix, the
        // shape the callback reads the stream address from.
        new MediaUrlCallback(1).onSuccess(MediaUrlCallback.decode("70504906") + song + MediaUrlCallback.decode("0f"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.getController().getPlaybackState().getState());
        Notification playing = shadowOf(service).getLastForegroundNotification();
        // Three actions: index 1 is play/pause and index 2 is next, as the presses below use them.
        assertEquals(3, playing.actions.length);
        assertEquals(R.drawable.twotone_pause_24, playing.actions[1].getIcon().getResId());
        // The screen's button shows the same pause icon, so the playing state reached the activity
        // too.
        assertEquals(R.drawable.twotone_pause_24, shadowOf(activity.binding.playFab.getDrawable()).getCreatedFromResId());

        press(session, playing.actions[1]);
        assertEquals(PlaybackStateCompat.STATE_PAUSED, session.getController().getPlaybackState().getState());
        // The paused notification is read from NotificationManager by the id it was posted under,
        // not as the last foreground notification.
        Notification paused = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1602965165);
        assertEquals(R.drawable.twotone_play_arrow_24, paused.actions[1].getIcon().getResId());
        assertEquals(R.drawable.twotone_play_arrow_24, shadowOf(activity.binding.playFab.getDrawable()).getCreatedFromResId());

        // play goes on with the paused song; next loads the queue's next song, whose look-up goes to its hidden address
        press(session, paused.actions[1]);
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.getController().getPlaybackState().getState());
        assertEquals(0, queue.itemIndex);
        // Next moves the queue index to 1, and since the new song's look-up has no answer, the
        // session goes back to buffering.
        press(session, paused.actions[2]);
        assertEquals(1, queue.itemIndex);
        assertEquals(PlaybackStateCompat.STATE_BUFFERING, session.getController().getPlaybackState().getState());

        // after stop, a seek leaves the song to be loaded anew by play
        dispatch(session, "dispatchStop");
        // The position is a long, matching the parameter of the framework's seek dispatch.
        dispatch(session, "dispatchSeekTo", 1000L);
        dispatch(session, "dispatchPlay");
        assertEquals(PlaybackStateCompat.STATE_BUFFERING, session.getController().getPlaybackState().getState());
    }
}
