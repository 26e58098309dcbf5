/*
 * Checks how BrowserHideActivity wires its WebView. The page address arrives through the launch
 * intent. A long press on an image starts an Aria download task and opens DownActivity, with a
 * MockWebServer serving the image so the task has a reachable URL. A download the page starts
 * opens an AlertDialog that shows the address. Its positive button hands the address on and ends
 * in a toast, and its negative button copies it.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.dradadex.app.DownActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class BrowserHideActivityTest {

    @Test
    public void aPressedImageIsDownloadedAndAPageDownloadIsOffered() throws Exception {
        // the home tools card puts the page's hidden address ("") under a hidden key ("")
        BrowserHideActivity activity = Robolectric.buildActivity(BrowserHideActivity.class, new Intent().putExtra("", "")).setup().get();
        // The WebView is taken as the second child of the root layout, so this index depends on
        // the layout's child order.
        WebView webView = (WebView) activity.binding.root.getChildAt(1);
        assertEquals("", shadowOf(webView).getLastLoadedUrl());

        // try-with-resources shuts the mock server down even when an assertion inside the block
        // fails.
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("data"));
            server.start();
            String image = server.url("/cat.png").toString();
            // Setting an IMAGE_TYPE hit-test result on the shadow steers the long-click listener
            // to its image branch, with the server's URL as the address.
            shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, image));
            // A true return means the listener consumed the press instead of letting the WebView
            // handle it.
            assertTrue(shadowOf(webView).getOnLongClickListener().onLongClick(webView));
            assertEquals(DownActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(Aria.download(activity).taskExists(image));
            // Removing the tasks and their files stops a later test's taskExists check from seeing
            // this URL.
            Aria.download(activity).removeAllTask(true); // the download records outlive the test
        }

        // a download the page starts: the dialog shows its address; "download" hands it to the
        // download service, whose hidden name gives null, and the failure is caught
        shadowOf(webView).getDownloadListener().onDownloadStart("http://files.test/a.apk", "agent", "", "application/octet-stream", 4);
        // Idling runs the queued main-thread work, so the dialog is showing before ShadowDialog is
        // asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("http://files.test/a.apk", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        // A toast here, with no exception reaching the test, shows that the failed hand-off was
        // caught inside the click handler.
        assertNotNull(ShadowToast.getLatestToast());

        // "copy" asks for the clipboard under its hidden name too
        shadowOf(webView).getDownloadListener().onDownloadStart("http://files.test/a.apk", "agent", "", "application/octet-stream", 4);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog copy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertThrows(NullPointerException.class, () -> copy.getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
    }
}
