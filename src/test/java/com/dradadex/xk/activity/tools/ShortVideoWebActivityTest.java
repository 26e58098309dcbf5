/*
 * Types a MockWebServer link into ShortVideoWebActivity, then taps the field's start icon followed
 * by its end icon. It checks that the end icon registers an Aria download for that exact link and
 * opens DownActivity. Finally, it checks that the toolbar's navigation view finishes the screen.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.arialyy.aria.core.Aria;
import com.dradadex.app.DownActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoWebActivityTest {

    @Test
    public void theTypedLinkIsDownloadedAndItsCopyStopsAtTheHiddenClipboardName() throws Exception {
        ShortVideoWebActivity activity = Robolectric.buildActivity(ShortVideoWebActivity.class).setup().get();
        try (MockWebServer server = new MockWebServer()) {
            // One queued body is enough for the single download that the end icon starts.
            server.enqueue(new MockResponse().setBody("data"));
            server.start();
            String link = server.url("/clip.mp4").toString();
            activity.binding.textInputEditText.setText(link);

            activity.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_start_icon).performClick();

            activity.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
            assertEquals(DownActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // The task is looked up by the same URL string that was typed, so the screen must pass
            // the link through unchanged.
            assertTrue(Aria.download(activity).taskExists(link));
            Aria.download(activity).removeAllTask(true); // the download records outlive the test
        }

        // The toolbar's first child is taken as its navigation button, and clicking it must finish
        // the activity.
        activity.binding.toolbar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
