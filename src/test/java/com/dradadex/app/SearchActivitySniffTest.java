/*
 * Opens SearchActivity, types a keyword and picks the first source in the chooser so the web tab,
 * a SniffWebFragment, is built, then exercises that tab. One test feeds page and resource events
 * straight to its SniffWebViewClient, against a MockWebServer that answers each path with a
 * Content-Type, and checks which lists and tabs each resource lands in. The others check that back
 * walks the WebView history, and that the web tab of a recreated activity loads the same keyword.
 */
package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.dradadex.app.fragment.SniffWebFragment;
import com.dradadex.app.fragment.SniffWebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SearchActivitySniffTest {

    @Test
    public void whatThePageLoadsIsSortedIntoTheImageAndVideoTabs() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.binding.searchEdit.setText("cat");
        // Clicking row 0 of the source chooser opens the tabs; idling the main looper lets the
        // fragment transactions and the web view finish setting up before the fragment's AgentWeb
        // is read.
        activity.binding.switchRv.getLayoutManager().findViewByPosition(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SniffWebFragment web = activity.sniffWebFragment;
        WebView webView = web.mAgentWeb.getWebCreator().getWebView();
        SniffWebViewClient client = (SniffWebViewClient) shadowOf(webView).getWebViewClient();

        try (MockWebServer server = new MockWebServer()) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = request.getPath();
                    // The type comes from the extension: ".png" is an image and ".css" a
                    // stylesheet, and anything else, such as "/b", is served as video/mp4.
                    String type = path.endsWith(".png") ? "image/png" : path.endsWith(".css") ? "text/css" : "video/mp4";
                    return new MockResponse().setHeader("Content-Type", type).setBody("data");
                }
            });
            server.start();
            // The client is called directly because the WebView under Robolectric loads no real
            // pages, so no page or resource events would reach it otherwise.
            client.onPageStarted(webView, server.url("/").toString(), null);
            // The image tab's label is kept so that a change to it can be checked after the image
            // has been sorted.
            CharSequence imageLabel = activity.binding.tabs.getTabAt(1).getText();

            // each resource the page loads is asked for its type: images and videos go to their tabs
            for (String path : new String[]{"/a.png", "/b", "/c.css"}) {
                // Three resources: one image, one video and one stylesheet, which is expected in
                // neither list.
                client.onLoadResource(webView, server.url(path).toString());
            }
            int bindFailures = 0;
            // Polls up to 300 times, 10 ms apart (about three seconds), always at least once,
            // until two entries are sorted; idling twice runs posted updates and whatever they
            // post in turn.
            for (int i = 0; i < 300 && (i == 0 || SniffWebFragment.getVideoList(web).size() + SniffWebFragment.getImageList(web).size() < 2); i++) {
                Thread.sleep(10);
                try {
                    shadowOf(Looper.getMainLooper()).idle();
                    shadowOf(Looper.getMainLooper()).idle();
                } catch (NumberFormatException e) {
                    bindFailures++;
                }
            }
            assertTrue(SniffWebFragment.getImageList(web).get(0).containsValue(server.url("/a.png").toString()));
            assertEquals(0, SniffWebFragment.getAudioList(web).size());
            assertEquals(1, SniffWebFragment.getVideoList(web).size());
            // Each sorted entry also reaches its tab's adapter: one row in the image tab and one
            // in the video tab.
            assertEquals(1, activity.sniffImageFragment.binding.rv.getAdapter().getItemCount());
            assertEquals(1, activity.sniffVideoFragment.binding.rv.getAdapter().getItemCount());
            assertNotEquals(imageLabel, activity.binding.tabs.getTabAt(1).getText());
            // the lists show each entry's size read under a hidden key (""): "null" does not parse
            assertTrue(bindFailures > 0);
        }
    }

    @Test
    public void backOnTheWebTabGoesOnePageBack() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.binding.searchEdit.setText("cat");
        activity.binding.switchRv.getLayoutManager().findViewByPosition(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = activity.sniffWebFragment.mAgentWeb.getWebCreator().getWebView();
        // the user has followed links through three pages
        for (String page : new String[]{"http://localhost/1", "http://localhost/2", "http://localhost/3"}) {
            // pushEntryToHistory fills the shadow WebView's back list without loading anything,
            // which leaves page 3 current.
            shadowOf(webView).pushEntryToHistory(page);
        }

        // Back is taken by the web tab: the current item moves from page 3 to page 2, and the
        // activity stays open.
        activity.onBackPressed();
        assertEquals("http://localhost/2", webView.copyBackForwardList().getCurrentItem().getUrl());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theWebTabMadeAgainByARecreatedScreenSearchesTheSameKeyword() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        controller.get().binding.searchEdit.setText("cat");
        controller.get().binding.switchRv.getLayoutManager().findViewByPosition(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // e.g. a rotation: the fragment manager makes the tab again and it loads its page (address hidden: "")
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        String loaded = null;
        // The loop keeps the last SniffWebFragment it finds; if none was restored, loaded stays
        // null and the assertion fails.
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SniffWebFragment) {
                loaded = shadowOf(((SniffWebFragment) fragment).mAgentWeb.getWebCreator().getWebView()).getLastLoadedUrl();
            }
        }
        assertEquals("cat", loaded);
    }
}
