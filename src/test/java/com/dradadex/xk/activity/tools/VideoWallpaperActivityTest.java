/*
 * Checks VideoWallpaperActivity against a running VideoWallpaperService. The toggle's state is
 * broadcast and read back through the static WallpaperBroadcast.state, and applying a wallpaper
 * needs a picked video. The first test picks a small cache file through the Pick helper and sees
 * the player start preparing. It then checks that the apply button launches the system
 * live-wallpaper chooser for the service. The second test cancels the picker and checks that the
 * player stays idle.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.dradadex.Pick;
import com.dradadex.rjk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import wallpaper.VideoWallpaperService;
import wallpaper.WallpaperBroadcast;
import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoWallpaperActivityTest {

    @Test
    public void switchesTheRunningWallpaperAndSetsThePickedVideo() throws IOException {
        // a running wallpaper hears the screen's switch
        Robolectric.setupService(VideoWallpaperService.class).onCreateEngine().onCreate(null);
        // Reset to 0, so a 1 read after start can only come from this screen's broadcast.
        WallpaperBroadcast.state = 0;
        VideoWallpaperActivity activity = Robolectric.buildActivity(VideoWallpaperActivity.class).setup().get();
        // Idling the main looper delivers the queued broadcast before the state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, WallpaperBroadcast.state);
        // Choosing b2 sends the other state, which comes back as 0.
        activity.binding.toggle.check(R.id.b2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, WallpaperBroadcast.state);

        // nothing picked yet: applying only warns
        ShadowActivity screen = shadowOf(activity);
        activity.binding.button2.performClick();
        // With no video chosen, the apply button starts no activity.
        assertNull(screen.getNextStartedActivity());

        File video = new File(activity.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // Only an existing, non-empty file is needed, and sixteen zero bytes are enough.
            out.write(new byte[16]);
        }
        // The returned Intent must be a GET_CONTENT request, so the screen asks the system picker
        // for the file.
        assertEquals(Intent.ACTION_GET_CONTENT, Pick.file(activity, activity.binding.button1, video).getAction());
        assertEquals(VideoView.STATE_PREPARING, activity.binding.videoview.getCurrentPlayState());

        activity.binding.button2.performClick();
        Intent apply = screen.getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, apply.getAction());
        assertEquals(new ComponentName(activity, VideoWallpaperService.class),
                apply.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void aCancelledPickLeavesThePlayerIdle() {
        VideoWallpaperActivity activity = Robolectric.buildActivity(VideoWallpaperActivity.class).setup().get();
        ShadowActivity screen = shadowOf(activity);
        activity.binding.button1.performClick();
        // The picker request is answered with RESULT_CANCELED and no data, so there is nothing for
        // the player to load.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(VideoView.STATE_IDLE, activity.binding.videoview.getCurrentPlayState());
    }
}
