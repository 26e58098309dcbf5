/*
 * Checks the video player. Started with a URL extra, it goes full screen, begins preparing that
 * URL and shows it as the title. Its back button finishes the activity.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dradadex.rjk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    @Test
    public void playsTheUrlOfItsExtraFullScreenAndBackCloses() {
        // the extras' keys are hidden (""), so the URL is also read as the title and no live flag is set
        String url = "file:///sdcard/video.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("", url);
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();

        assertTrue(activity.binding.videoView.isFullScreen());
        // Only the preparing state is checked, so the test does not depend on the video actually
        // playing.
        assertEquals(VideoView.STATE_PREPARING, activity.binding.videoView.getCurrentPlayState());
        // The title and back views are looked up by id through the window's decor view rather than
        // through the binding.
        assertEquals(url, ((TextView) activity.getWindow().getDecorView().findViewById(R.id.title)).getText().toString());

        activity.getWindow().getDecorView().findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
