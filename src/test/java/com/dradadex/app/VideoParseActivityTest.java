/*
 * Robolectric tests for VideoParseActivity. The first seeds StartActivity.movies_api with one
 * parse API, enters a film address and checks that the parser's hidden WebView loads the API
 * prefix joined to that address. It then hands the WebView's client an HTTP error for the main
 * frame and checks that the loading dialog closes with a toast. The second checks that back leaves
 * full screen before it closes the screen. The parser's private session and its WebView are read
 * with field(), so the test depends on those two field names.
 */
package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.dradadex.app.fragment.SniffWebViewClient;
import com.dradadex.download.utils.UiUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import videoparse.VideoParser;

@RunWith(RobolectricTestRunner.class)
public class VideoParseActivityTest {

    @Test
    public void aPageThatFailsEndsTheParse() throws Exception {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        HashMap<String, Object> api = new HashMap<>();
        api.put("", "http://parse.test/?url=");
        // movies_api is static; clearing it first leaves exactly one API, the one the parse must
        // use.
        StartActivity.movies_api.clear();
        StartActivity.movies_api.add(api);
        // With the static parser cleared, the instance read after the click is the one this test's
        // parse made.
        VideoParser.instance = null;
        VideoParseActivity activity = Robolectric.buildActivity(VideoParseActivity.class).setup().get();

        activity.binding.textInputEditText.setText("http://movie.test/film");
        activity.binding.fab.performClick();
        // The fab click shows the shared static loading dialog before any page has answered.
        assertTrue(UiUtils.loadingDialog.isShowing());
        WebView webView = (WebView) field(field(VideoParser.instance, "session"), "webView");
        assertEquals("http://parse.test/?url=http://movie.test/film", shadowOf(webView).getLastLoadedUrl());

        // the page itself answers with an error: the parse fails, the waiting ends with a toast
        ShadowToast.reset();
        SniffWebViewClient client = (SniffWebViewClient) shadowOf(webView).getWebViewClient();
        // The failing request names the same URL the WebView loaded and is marked as the main
        // frame, so the error is for the page itself and not for a resource inside it.
        client.onReceivedHttpError(webView, mainFrame("http://parse.test/?url=http://movie.test/film"),
                new WebResourceResponse("text/html", "utf-8", 502, "Bad Gateway", Collections.emptyMap(), null));
        // The dismissal and the toast are posted to the main looper and appear only once it runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UiUtils.loadingDialog.isShowing());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void backInFullScreenLeavesFullScreenAndASecondBackCloses() {
        HashMap<String, Object> api = new HashMap<>();
        api.put("", "http://parse.test/?url=");
        StartActivity.movies_api.clear();
        StartActivity.movies_api.add(api);
        VideoParseActivity activity = Robolectric.buildActivity(VideoParseActivity.class).setup().get();
        activity.binding.videoview.startFullScreen();

        // The first back press only leaves full screen; the activity keeps running.
        activity.onBackPressed();
        assertFalse(activity.binding.videoview.isFullScreen());
        assertFalse(activity.isFinishing());
        // With full screen already left, the second press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * getDeclaredField looks only at the owner's own runtime class, so a field declared in a
     * superclass would throw NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * A minimal GET request with no headers; isForMainFrame returning true is what marks the error
     * as the page's own.
     */
    private static WebResourceRequest mainFrame(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
