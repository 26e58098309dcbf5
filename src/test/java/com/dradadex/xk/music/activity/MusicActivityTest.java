/*
 * Checks that the music screen connects to the media service, shows the song title, singer and
 * duration from metadata, and switches its play button icon with the playback state. The screen's
 * controller is read from MediaControllerHolder. Metadata is delivered through Robolectric's
 * shadow of the framework controller, and play state is set on the service's own session, found
 * through ConfirmCallback.
 */
package com.dradadex.xk.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.os.Looper;

import androidx.media.MediaBrowserServiceCompat;

import com.dradadex.rjk.R;
import com.dradadex.xk.music.notification.ConfirmCallback;
import com.dradadex.xk.music.notification.MediaControllerHolder;
import com.dradadex.xk.music.notification.MediaService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaController;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest {

    /** The metadata keys as the screen's callback decodes them. */
    private static String key(String hex) {
        // Keys come from the screen callback's own decryptString, so they are the same keys the
        // callback reads.
        return MusicControllerCallback.decryptString(hex);
    }

    @Test
    public void connectsToThePlayerServiceAndShowsTheSongAndPlayState() {
        // the host binds the player's service as the system would
        MediaService service = Robolectric.buildService(MediaService.class).create().get();
        // Registers the service's binder for its component, so the screen's bind request gets this
        // instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MediaService.class),
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        MediaControllerHolder.getInstance().mediaController = null; // not one that an earlier test left
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        // Idling the looper completes the browser connection, and then the holder has a
        // controller.
        shadowOf(Looper.getMainLooper()).idle();
        MediaControllerCompat controller = (MediaControllerCompat) MediaControllerHolder.getInstance().mediaController;
        // A non-null controller shows that the connection finished and the screen stored its
        // controller in the holder.
        assertNotNull(controller);

        // the host's media session is a stand-in: what the service's session reports is handed
        // to the screen's callback through it
        ShadowMediaController session = shadowOf((MediaController) controller.getMediaController());
        // executeOnMetadataChanged calls the controller's registered callbacks as if the session
        // had reported this metadata: two strings and a long of 5000.
        session.executeOnMetadataChanged(new MediaMetadata.Builder()
                .putString(key("462e2b373c272c6b6229202c296e62293034242434346e4b2c3b223d2c39272a3c3c3928"), "Song")
                .putString(key("462e2b373c272c6b6229202c296e62293034242434346e4b2c3b223d2c39272d2736373c3c3928"), "Singer")
                .putLong(key("462e2b373c272c6b6229202c296e62293034242434346e4b302632343c2720"), 5000).build());
        shadowOf(Looper.getMainLooper()).idle();
        // By this point the next button must have a click listener.
        assertTrue(activity.binding.nextButton.hasOnClickListeners());
        assertEquals("Song", activity.binding.songName.getText().toString());
        assertEquals("Singer", activity.binding.singerName.getText().toString());
        // The seek bar's upper bound equals the 5000 given in the metadata, compared with zero
        // tolerance.
        assertEquals(5000f, activity.binding.seekbar.getValueTo(), 0f);

        // play state comes from the service's own session
        MediaSessionCompat serviceSession = (MediaSessionCompat) ConfirmCallback.getInstance().session;
        // Setting the state on the service's session reaches the screen through the bound
        // connection once the looper idles.
        serviceSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_PLAYING, 0, 1f).build());
        shadowOf(Looper.getMainLooper()).idle();
        // Playing shows the pause icon, and the shadow drawable records the resource it was
        // created from.
        assertEquals(R.drawable.twotone_pause_24,
                shadowOf(activity.binding.playFab.getDrawable()).getCreatedFromResId());
        serviceSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_PAUSED, 0, 1f).build());
        shadowOf(Looper.getMainLooper()).idle();
        // Paused switches the button back to the play icon.
        assertEquals(R.drawable.twotone_play_arrow_24,
                shadowOf(activity.binding.playFab.getDrawable()).getCreatedFromResId());
    }
}
