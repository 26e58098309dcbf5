/*
 * Drives VideoSearchActivity's search field from start to finish. search() types a word, taps the
 * field's end icon and waits for the shared loading dialog to close. The first test checks that an
 * empty word only warns and never opens that dialog. The second serves an HTML results page built
 * in the test from MockWebServer and checks the list, the details Intent and the start of
 * VideoDetailsActivity. Element, class and attribute names come from VideoSearchCallback.decode,
 * so the page matches whatever the parser selects.
 */
package com.dradadex.xk.activity.tools;

import static com.dradadex.xk.activity.tools.VideoSearchCallback.decode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
public class VideoSearchActivityTest {

    /**
     * Needs a loading dialog to exist after the click: if none opened, the wait would dereference
     * a null static and throw.
     */
    private static void search(VideoSearchActivity activity, String word) throws InterruptedException {
        activity.binding.textInputEditText.setText(word);
        activity.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        Idle.whileTrue(() -> UiUtils.loadingDialog.isShowing());
        assertFalse(UiUtils.loadingDialog.isShowing());
    }

    @Test
    public void anEmptyWordWarnsAndAWordRunsToTheHiddenAddress() throws Exception {
        UiUtils.loadingDialog = null;
        VideoSearchActivity activity = Robolectric.buildActivity(VideoSearchActivity.class).setup().get();
        activity.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        assertNotNull(ShadowToast.getLatestToast());
        // It is still null after the reset above, which shows that the empty word started no
        // request.
        assertNull(UiUtils.loadingDialog);

        // the address around the word is hidden (""): "film" alone is no address, and the request fails
        search(activity, "film");
    }

    @Test
    public void aResultsPageListsEachVideoAndAnItemOpensItsDetails() throws Exception {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        // The split is on a literal dot: index 0 is the tag name and index 1 is the class placed
        // on it.
        String[] link = decode("3b4052080e134b541604070a1508240f2413121700").split("\\."); // an element and its class
        // One outer container wraps one item block per entry.
        StringBuilder page = new StringBuilder("<html><body><div class=\"" + decode("29080e134b541604070a15085b4c00060b1c1b001e") + "\">");
        for (String n : new String[]{"6", "7", ""}) { // the last entry has no link and makes no row
            // Each numbered entry gets one linking element whose three decoded attributes carry
            // /v/n, Film n and covern.jpg; for example, "6" gives /v/6, Film 6 and cover6.jpg.
            page.append("<div class=\"").append(decode("29080e134b541604070a1508240f39121e07")).append("\">").append(n.isEmpty() ? "" : "<"
                    + link[0] + " class=\"" + link[1] + "\" " + decode("3215180c") + "=\"/v/" + n + "\" " + decode("2e12121706") + "=\"Film " + n
                    + "\" " + decode("3e0a1a1a434d12140101080002") + "=\"cover" + n + ".jpg\"></" + link[0] + ">").append("</div>");
        }
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(page + "</div></body></html>"));
            server.start();
            VideoSearchActivity activity = Robolectric.buildActivity(VideoSearchActivity.class).setup().get();
            // with its hidden parts "", the address is the word itself: here a page on loopback
            search(activity, server.url("/search").toString());
            // Three blocks give two rows, because the block without a link is dropped.
            assertEquals(2, activity.binding.rv.getAdapter().getItemCount());

            // Position 1 is the second row, the one built from "7".
            activity.binding.rv.getLayoutManager().findViewByPosition(1).performClick();
            Intent details = shadowOf(activity).getNextStartedActivity();
            assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
            assertEquals("Film 7", details.getStringExtra(decode("34000307")));
            assertEquals("cover7.jpg", details.getStringExtra(decode("330b05")));
            // The link extra is the relative /v/7 placed after a decoded base, not after the mock
            // server's own address.
            assertEquals(decode("32130f0b0c461a0f570f0f56480d1114180f5842030d") + "/v/7", details.getStringExtra(decode("2f0811")));

            // the details screen reads its extras under hidden keys (""): its request has no address and fails
            VideoDetailsActivity screen = Robolectric.buildActivity(VideoDetailsActivity.class, details).setup().get();
            Idle.whileTrue(() -> UiUtils.loadingDialog.isShowing());
            assertFalse(UiUtils.loadingDialog.isShowing());
            // No tabs appear, because the details request failed before any content arrived.
            assertEquals(0, screen.binding.tabs.getTabCount());
        }
    }
}
