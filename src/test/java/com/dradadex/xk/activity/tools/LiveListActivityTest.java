/*
 * Tests the live channel list screen. start() passes a URL under the extra key "", and one test
 * serves that URL from a local MockWebServer to show that no request reaches it. The other hands
 * LiveListCallback a built JSON answer and clicks a row to open the player. The JSON keys and the
 * player's extra names come from LiveListCallback.decode, so the test reads and writes under the
 * same names as the callback and its click handler.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.dradadex.download.utils.UiUtils;

import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class LiveListActivityTest {

    /**
     * Puts the URL under the key "", the one key the screen reads for both its title and its
     * request.
     */
    private static LiveListActivity start(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveListActivity.class).putExtra("", url);
        return Robolectric.buildActivity(LiveListActivity.class, intent).setup().get();
    }

    @Test
    public void theListUrlOfTheExtraIsTheTitleAndTheRequestStopsAtTheHiddenHeaderName() throws Exception {
        // try-with-resources shuts the server down even when an assert fails.
        try (MockWebServer server = new MockWebServer()) {
            server.start();
            // A local address, so any request that did leave the app would be counted by the
            // server.
            String url = server.url("/live.json").toString();
            // the title and the URL are read under the same hidden key
            UiUtils.loadingDialog = null; // not one that an earlier test left
            LiveListActivity activity = start(url);
            assertEquals(url, activity.binding.ctl.getTitle().toString());

            // the user-agent header's name is hidden (""): OkHttp refuses it, so the request is never sent
            Dialog loading = UiUtils.loadingDialog;
            Idle.whileTrue(() -> loading.isShowing());
            assertFalse(loading.isShowing());
            // Zero requests recorded shows the call failed before sending, not on the network.
            assertEquals(0, server.getRequestCount());
            assertNull(activity.binding.rv.getAdapter());
        }
    }

    @Test
    public void aListedChannelPlaysInTheLivePlayer() {
        // No URL is needed here, since the answer is handed straight to the callback.
        LiveListActivity activity = start("");
        String name = LiveListCallback.decode("7e74747160");
        String url = LiveListCallback.decode("6b6c697f7e7f69");
        // Builds an answer holding a list of two channels, each with a name and a URL field, under
        // the decoded keys the callback looks for.
        new LiveListCallback(activity).onSuccess("{\"" + LiveListCallback.decode("707b747e64") + "\":[{\"" + name
                + "\":\"One\",\"" + url + "\":\"http://a/1.m3u8\"},{\"" + name + "\":\"Two\",\"" + url + "\":\"http://a/2.m3u8\"}]}");
        assertEquals(2, activity.binding.rv.getAdapter().getItemCount());

        // Lets the list lay out so that the row at position 1 exists to be clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.rv.getLayoutManager().findViewByPosition(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), started.getComponent().getClassName());
        // The second row's URL and name reach the player under the decoded extra names, together
        // with a flag set to true.
        assertEquals("http://a/2.m3u8", started.getStringExtra(LiveListCallback.decode("7f6e77")));
        assertEquals("Two", started.getStringExtra(name));
        assertTrue(started.getBooleanExtra(LiveListCallback.decode("6373766c767a"), false));
    }
}
