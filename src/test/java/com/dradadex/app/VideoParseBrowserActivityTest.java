package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.app.fragment.SniffWebViewClient;
import com.dradadex.app.fragment.WebSniffer;
import com.dradadex.xk.activity.tools.PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import videoparse.VideoParser;

@RunWith(RobolectricTestRunner.class)
public class VideoParseBrowserActivityTest {

    @Test
    public void aVideoThePageLoadsOpensInThePlayer() throws Exception {
        VideoParseBrowserActivity activity = open().get();
        WebView webView = parse(activity);
        // the parser loads the API with the page's address in a hidden WebView
        assertEquals("http://parse.test/?url=http://movie.test/film", shadowOf(webView).getLastLoadedUrl());

        // the page asks for a stylesheet, then a stream: the stream is the result
        SniffWebViewClient client = (SniffWebViewClient) shadowOf(webView).getWebViewClient();
        client.shouldInterceptRequest(webView, request("http://cdn.test/site.css"));
        client.shouldInterceptRequest(webView, request("http://cdn.test/film/index.m3u8"));
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = result.findViewById(android.R.id.message);
        assertEquals("http://cdn.test/film/index.m3u8", message.getText().toString());
        // "play" opens the player (its extras' keys are hidden: they all meet under "")
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aSecondBrowserParsesOnItsOwnScreenAndClosingItEndsItsParse() throws Exception {
        parse(open().get());
        ActivityController<VideoParseBrowserActivity> second = open();
        WebView webView = parse(second.get());
        // the hidden WebView that loads the API is built on the screen that asks, not on the one before it
        assertSame(second.get(), webView.getContext());
        second.pause().stop().destroy();
        assertTrue(shadowOf(webView).wasDestroyCalled());
    }

    /** Opens the browser on a film's page, with one parse API in the config. */
    private static ActivityController<VideoParseBrowserActivity> open() {
        HashMap<String, Object> api = new HashMap<>();
        api.put("", "http://parse.test/?url=");
        StartActivity.movies_api.clear();
        StartActivity.movies_api.add(api);
        Intent intent = new Intent().putExtra("", "http://movie.test/film");
        return Robolectric.buildActivity(VideoParseBrowserActivity.class, intent).setup();
    }

    /** Menu "parse": chooses the API and confirms; gives the hidden WebView that the parser loads. */
    private static WebView parse(VideoParseBrowserActivity activity) throws Exception {
        activity.onOptionsItemSelected(new RoboMenuItem(1));
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getListView().setItemChecked(0, true);
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (WebView) field(field(VideoParser.instance, "session"), "webView");
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
