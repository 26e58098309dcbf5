package com.dradadex.xk.activity.tools;

import com.dradadex.Idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dradadex.app.fragment.VideoListFragment;
import com.dradadex.download.utils.UiUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Test
    public void theCategoriesRequestStopsAtItsHiddenHeaderNameAndShowsTheError() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.start();
            String url = server.url("/videos/").toString();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("", url);
            VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
            assertEquals(url, activity.binding.ctl.getTitle().toString());
            Idle.whileTrue(() -> UiUtils.loadingDialog.isShowing());
            // the user agent goes under a hidden header name (""), which OkHttp refuses before sending
            assertFalse(UiUtils.loadingDialog.isShowing());
            assertEquals(0, server.getRequestCount());
            Dialog alert = ShadowDialog.getLatestDialog();
            assertTrue(alert.isShowing());
            assertTrue(((TextView) alert.findViewById(android.R.id.message)).getText().toString()
                    .startsWith(IllegalArgumentException.class.getName()));
            assertNull(activity.binding.viewpager.getAdapter());
        }
    }

    @Test
    public void aCategoriesPageMakesATabEachWhoseListLoadsAndPlaysAVideo() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.start();
            String list = "<list><video><name><![CDATA[Ep 1]]></name><pic>p.jpg</pic><dl>" + server.url("/ep1.m3u8") + "</dl></list>";
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // each tab's first page: the address's start, the category's id, the page parameter
                    return request.getPath().matches("/videos\\?t=[12]&pg=") ? new MockResponse().setBody(list) : new MockResponse().setResponseCode(404);
                }
            });
            // the screen reads its address under a hidden key (""), the categories' callback under its own ("url")
            String url = server.url("/videos?t=").toString();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("", url).putExtra("url", url);
            VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
            // its own request can't be sent (hidden header name): the categories page is handed in
            new ResultCallback(8, activity).onSuccess("<class><ty id=\"1\">Films</ty><ty id=\"2\">Series</ty></class>");
            assertEquals(2, activity.binding.tabs.getTabCount());
            assertEquals("Series", activity.binding.tabs.getTabAt(1).getText().toString());

            VideoListFragment films = (VideoListFragment) VideoActivity.getFragments(activity).get(0);
            for (int i = 0; i < 500 && (films.binding == null || films.binding.rv.getAdapter() == null); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(5);
            }
            assertEquals(1, films.binding.rv.getAdapter().getItemCount());
            shadowOf(Looper.getMainLooper()).idle();
            films.binding.rv.getLayoutManager().findViewByPosition(0).performClick();
            Intent play = shadowOf(activity).getNextStartedActivity();
            assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
            assertEquals("Ep 1", play.getStringExtra("title"));
            assertEquals(server.url("/ep1.m3u8").toString(), play.getStringExtra("url"));
        }
    }
}
