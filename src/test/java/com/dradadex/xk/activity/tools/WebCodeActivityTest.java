/*
 * Checks the page-source screen's fetch button. With the field empty it only shows a toast. With a
 * mock server address it shows the loading dialog, and the dialog closes after the request fails
 * before anything is sent. A request count of zero on the server shows the failure comes while the
 * request is being built.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.dradadex.download.utils.UiUtils;

import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class WebCodeActivityTest {

    @Test
    public void theRequestStopsAtItsHiddenHeaderNameAndClosesTheLoadingDialog() throws Exception {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        WebCodeActivity activity = Robolectric.buildActivity(WebCodeActivity.class).setup().get();
        // The fetch control is the text field's end icon, found by the Material library's id.
        View fetch = activity.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
        fetch.performClick();
        // With the field still empty, the press only raises a toast.
        assertNotNull(ShadowToast.getLatestToast());

        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("<html>page</html>"));
            server.start();
            activity.binding.textInputEditText.setText(server.url("/").toString());
            fetch.performClick();
            // The dialog is read right after the click: it is already showing before the request's
            // outcome is handled.
            Dialog loading = UiUtils.loadingDialog;
            assertTrue(loading.isShowing());
            // the user agent goes under a hidden header name (""), which OkHttp refuses: the error path
            Idle.whileTrue(() -> loading.isShowing());
            assertFalse(loading.isShowing());
            // No request reached the server, so the failure came before sending.
            assertEquals(0, server.getRequestCount());
        }
    }
}
