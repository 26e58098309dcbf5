/*
 * Starts VideoActivity with a MockWebServer address in its extras and checks that the startup
 * categories request is refused before it reaches the server. In that case the loading dialog
 * closes, the server records no request and an alert shows the exception. The static
 * UiUtils.loadingDialog is reset first, so the wait watches this screen's dialog.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dradadex.download.utils.UiUtils;

import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Test
    public void theCategoriesRequestStopsAtItsHiddenHeaderNameAndShowsTheError() throws Exception {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        try (MockWebServer server = new MockWebServer()) {
            server.start();
            String url = server.url("/videos/").toString();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("", url);
            VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
            // The address passed in also becomes the collapsing toolbar's title.
            assertEquals(url, activity.binding.ctl.getTitle().toString());
            Idle.whileTrue(() -> UiUtils.loadingDialog.isShowing());
            // the user agent goes under a hidden header name (""), which OkHttp refuses before sending
            assertFalse(UiUtils.loadingDialog.isShowing());
            // A count of zero shows the call failed while it was being built, not because of a
            // server response.
            assertEquals(0, server.getRequestCount());
            Dialog alert = ShadowDialog.getLatestDialog();
            assertTrue(alert.isShowing());
            // The alert's message starts with the exception's class name, which is how Throwable's
            // string form begins.
            assertTrue(((TextView) alert.findViewById(android.R.id.message)).getText().toString()
                    .startsWith(IllegalArgumentException.class.getName()));
        }
    }
}
