/*
 * Walks the video wallpaper browser from categories down to one video. A MockWebServer dispatcher
 * serves the first page for paths ending in =0 and a second page for =30, and returns 404 for
 * anything else. The test hands VideoWallpaperCategoryCallback a categories answer that points at
 * that server and opens the category into VideoWallpaperTwoActivity. It then loads a second page
 * and checks that a tap opens the player with the video's extras, while a long click starts a
 * download and opens DownActivity. Waits go through await, and the shared static loading dialog is
 * reset first.
 */
package com.dradadex.xk.activity.tools;

import static com.dradadex.xk.activity.tools.VideoWallpaperTwoCallback.decode;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.arialyy.aria.core.Aria;
import com.dradadex.app.DownActivity;
import com.dradadex.download.utils.UiUtils;

import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class VideoWallpaperOneActivityTest {

    /**
     * Inverts the condition for Idle.whileTrue, so callers state what they are waiting for rather
     * than what keeps them waiting.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        Idle.whileTrue(() -> !done.getAsBoolean());
    }

    @Test
    public void aCategoryOpensItsVideosPageByPageAndAVideoPlaysOrDownloads() throws Exception {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        try (MockWebServer server = new MockWebServer()) {
            // The first page holds two entries, one with an address and a title and one empty
            // object; both still become rows.
            String first = "{\"" + decode("3d3f3e") + "\":{\"" + decode("3937252922302f") + "\":[{\""
                    + decode("3937252922") + "\":\"file:///v1.mp4\",\"" + decode("21272420") + "\":\"Sea\"},{}]}}";
            // the load-more callback's keys are hidden ("")
            String more = "{\"\":{\"\":[{},{}]}}";
            // by path: the category's picture is loaded from the same address
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = request.getPath();
                    // Routes by the end of the path: =0 is the first load and =30 the load-more
                    // call, while anything else, including the picture request, gets 404.
                    return path.endsWith("=0") ? new MockResponse().setBody(first)
                            : path.endsWith("=30") ? new MockResponse().setBody(more) : new MockResponse().setResponseCode(404);
                }
            });
            server.start();
            VideoWallpaperOneActivity one = Robolectric.buildActivity(VideoWallpaperOneActivity.class).setup().get();
            // The category screen's own startup request must finish before a result is injected.
            await(() -> !UiUtils.loadingDialog.isShowing());
            // a categories answer, whose keys are hidden (""): the category's value is the start of its list's address
            new VideoWallpaperCategoryCallback(one).onSuccess("{\"\":[{\"\":\"" + server.url("/list?offset=") + "\"}]}");
            // Idling delivers the list update, so a row exists at position 0 before the click.
            shadowOf(Looper.getMainLooper()).idle();
            one.binding.rv.getLayoutManager().findViewByPosition(0).performClick();
            Intent category = shadowOf(one).getNextStartedActivity();
            assertEquals(VideoWallpaperTwoActivity.class.getName(), category.getComponent().getClassName());

            VideoWallpaperTwoActivity two = Robolectric.buildActivity(VideoWallpaperTwoActivity.class, category).setup().get();
            // The second screen sets its adapter only once the first page has arrived, so this
            // waits for that response.
            await(() -> two.binding.rv.getAdapter() != null);
            assertEquals(2, two.binding.rv.getAdapter().getItemCount());

            two.binding.srl.autoLoadMore();
            // Two more entries make four, which shows that load-more appends to the list rather
            // than replacing it.
            await(() -> two.binding.rv.getAdapter().getItemCount() == 4);
            assertEquals(4, two.binding.rv.getAdapter().getItemCount());

            two.binding.rv.getLayoutManager().findViewByPosition(0).performClick();
            Intent play = shadowOf(two).getNextStartedActivity();
            assertEquals(VideoWallpaperPlayerActivity.class.getName(), play.getComponent().getClassName());
            // The player receives the first entry's address and title under decoded extra keys.
            assertEquals("file:///v1.mp4", play.getStringExtra(decode("3a2f36")));
            assertEquals("Sea", play.getStringExtra(decode("3b35353021")));
            // a long click downloads the video and shows the downloads
            two.binding.rv.getLayoutManager().findViewByPosition(0).performLongClick();
            assertEquals(DownActivity.class.getName(), shadowOf(two).getNextStartedActivity().getComponent().getClassName());
            // Clearing Aria's tasks keeps this download from showing up in later tests that check
            // for tasks.
            Aria.download(two).removeAllTask(true); // the download records outlive the test
        }
    }
}
