/*
 * Drives BrowserActivity under Robolectric along two paths. The first is the web view's download
 * listener, whose dialog either hands the link to another app, queues an Aria download and opens
 * the downloads screen, or tries to copy the link. The second is the switch panel and the back
 * button. Both tests start the screen with one empty-keyed extra. The first test serves the
 * offered file from a local MockWebServer, so the queued Aria task points at a real address. The
 * main looper is idled after each offer because the dialog only exists once it has run.
 */
package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void aDownloadThePageOffersIsOpenedElsewhereFetchedOrCopied() throws Exception {
        // the callers (home links, banner) open the browser for an item whose hidden value is "", and put it
        // as the address and the title under hidden keys: both meet under ""
        Intent intent = new Intent().putExtra("", "");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        // The page loads into the web view that AgentWeb creates, so that view's shadow records
        // the load and holds the download listener the screen registered.
        WebView webView = activity.mAgentWeb.getWebCreator().getWebView();
        assertEquals("", shadowOf(webView).getLastLoadedUrl());
        DownloadListener download = shadowOf(webView).getDownloadListener();

        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("data"));
            server.start();
            String url = server.url("/file.apk").toString();

            // Each call stands for the page offering a four-byte file; the same three-button
            // dialog comes up for each of the three offers.
            download.onDownloadStart(url, "agent", "", "application/octet-stream", 4);
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The negative button passes the address on to another app, so the next started intent
            // carries it as its data.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(Uri.parse(url), shadowOf(activity).getNextStartedActivity().getData());

            download.onDownloadStart(url, "agent", "", "application/octet-stream", 4);
            shadowOf(Looper.getMainLooper()).idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals(DownActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(Aria.download(activity).taskExists(url));
            Aria.download(activity).removeAllTask(true); // the download records outlive the test

            // copying asks for the clipboard under its hidden name: getSystemService("") gives null
            download.onDownloadStart(url, "agent", "", "application/octet-stream", 4);
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog copy = (AlertDialog) ShadowDialog.getLatestDialog();
            // The handler runs inside performClick, so the failure of the copy path shows up as
            // the exception thrown from the click itself.
            assertThrows(NullPointerException.class, () -> copy.getButton(DialogInterface.BUTTON_NEUTRAL).performClick());
        }
    }

    @Test
    public void theSwitchPanelOpensAndAnItemClosesItAndBackGoesBackInThePageFirst() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, new Intent().putExtra("", "")).setup().get();
        activity.binding.iconCard.performClick();
        assertEquals(View.VISIBLE, activity.binding.switchLayout.getVisibility());
        // The browser's switch panel lists three entries; clicking the first only closes the
        // panel, which is left INVISIBLE rather than GONE.
        assertEquals(3, activity.binding.switchRv.getAdapter().getItemCount());
        activity.binding.switchRv.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals(View.INVISIBLE, activity.binding.switchLayout.getVisibility());

        WebView webView = activity.mAgentWeb.getWebCreator().getWebView();
        // Back asks the web view first: with history it steps back once and the screen stays,
        // without it the activity finishes.
        shadowOf(webView).setCanGoBack(true);
        activity.binding.back.performClick();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        activity.binding.back.performClick();
        assertTrue(activity.isFinishing());
    }
}
