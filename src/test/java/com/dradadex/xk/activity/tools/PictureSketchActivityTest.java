/*
 * Checks that picking a picture shows the card and starts a Glide load into the image view.
 * Without a GPU the load ends in failure and leaves the view with no drawable. A save click before
 * picking gives a toast.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import com.dradadex.Pick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PictureSketchActivityTest {

    @Test
    public void thePickedPictureGoesToTheGpuSketchFilter() throws Exception {
        PictureSketchActivity activity = Robolectric.buildActivity(PictureSketchActivity.class).setup().get();
        activity.binding.button2.performClick();
        assertNotNull(ShadowToast.getLatestToast());

        Bitmap picture = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        Pick.file(activity, activity.binding.button1, Pick.png(activity, picture, "red.png"));
        assertEquals(View.VISIBLE, activity.binding.card.getVisibility());
        // Glide hands the picture to GPUImage's sketch filter, which needs OpenGL ES 2.0: the host has none,
        // so the load fails and the image stays empty
        for (int i = 0; i < 300 && !loadFailed(); i++) {
            // Each round sleeps 2 ms to give Glide's background threads time to run, then advances
            // the main looper 10 ms so results posted back are handled; 300 rounds bound the wait.
            Thread.sleep(2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // If no failure arrived within the rounds this fails, instead of checking an image that
        // may simply not have loaded yet.
        assertTrue(loadFailed());
        assertNull(activity.binding.img.getDrawable());
    }

    private static boolean loadFailed() {
        // Looks through every message logged under the tag Glide for one starting with "Load
        // failed".
        return ShadowLog.getLogsForTag("Glide").stream().anyMatch(log -> log.msg.startsWith("Load failed"));
    }
}
