/*
 * Drives the wallpaper flow against a local mock server. A categories answer is handed to the
 * category screen, and a click on its first category starts the wallpaper list screen. That screen
 * fetches its first page and adds a second on load-more, and a click on a wallpaper starts the
 * download screen. The dispatcher answers by the offset at the end of the request path, and any
 * other request gets 404. The shared static state in UiUtils.loadingDialog and in the Aria
 * download records is reset before or after the run.
 */
package com.dradadex.xk.activity.tools;

import static com.dradadex.xk.activity.tools.WallpaperTwoCallback.decode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.arialyy.aria.core.Aria;
import com.dradadex.app.DownActivity;
import com.dradadex.download.utils.UiUtils;

import com.dradadex.Idle;

import com.scwang.smart.refresh.layout.constant.RefreshState;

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
public class WallpaperOneActivityTest {

    /**
     * Idle.whileTrue repeats while its supplier returns true, so the condition is negated and the
     * wait ends once done returns true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        Idle.whileTrue(() -> !done.getAsBoolean());
    }

    /**
     * Builds a list answer with size items, nested two levels deep under keys made by the
     * callback's decode. Only the first item carries a picture address and the rest are empty
     * objects, so page(2) gives two rows and page(1) gives one.
     */
    private static String page(int size) {
        StringBuilder items = new StringBuilder("{\"" + decode("132d23") + "\":\"file:///a.jpg\"}");
        for (int i = 1; i < size; i++) items.append(",{}");
        return "{\"" + decode("083e3f") + "\":{\"" + decode("0c3a3e2f34232b24") + "\":[" + items + "]}}";
    }

    @Test
    public void aCategoryOpensItsWallpapersPageByPageAndAWallpaperDownloads() throws Exception {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        try (MockWebServer server = new MockWebServer()) {
            // by path: the category's picture is loaded from the same address
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = request.getPath();
                    // Offset 0 answers with two items and offset 30 with one, so the test relies
                    // on the list screen stepping its offset by 30 for each page it loads.
                    return path.endsWith("=0") ? new MockResponse().setBody(page(2))
                            : path.endsWith("=30") ? new MockResponse().setBody(page(1)) : new MockResponse().setResponseCode(404);
                }
            });
            server.start();
            WallpaperOneActivity one = Robolectric.buildActivity(WallpaperOneActivity.class).setup().get();
            // Waits for the screen's own start-up request to end, so its result cannot land after
            // the categories handed in below.
            await(() -> !UiUtils.loadingDialog.isShowing());
            // a categories answer, whose keys are hidden (""): the category's value is the start of its list's address
            new WallpaperCategoryCallback(one).onSuccess("{\"\":[{\"\":\"" + server.url("/list?skip=") + "\"}]}");
            // Idling the main looper runs the pending layout, so findViewByPosition(0) returns a
            // view instead of null.
            shadowOf(Looper.getMainLooper()).idle();
            one.binding.rv.getLayoutManager().findViewByPosition(0).performClick();
            // getNextStartedActivity returns the intent the click recorded, and the list screen is
            // then built from that same intent so it gets the same extras.
            Intent category = shadowOf(one).getNextStartedActivity();
            assertEquals(WallpaperTwoActivity.class.getName(), category.getComponent().getClassName());

            WallpaperTwoActivity two = Robolectric.buildActivity(WallpaperTwoActivity.class, category).setup().get();
            // The adapter appears only once the first page has been handled, so its presence is
            // the wait condition.
            await(() -> two.binding.rv.getAdapter() != null);
            // Two rows, from page(2), the answer to offset 0.
            assertEquals(2, two.binding.rv.getAdapter().getItemCount());

            // a page more is added to the list, and the footer's loading ends
            two.binding.srl.autoLoadMore();
            // LoadFinish is the footer state once the second page's answer has been handled.
            await(() -> two.binding.srl.getState() == RefreshState.LoadFinish);
            assertEquals(RefreshState.LoadFinish, two.binding.srl.getState());
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(two.binding.rv.getLayoutManager().findViewByPosition(2)); // the first page's two rows and the new one
            two.binding.rv.getLayoutManager().findViewByPosition(0).performClick();
            // Row 0 is the item with a picture address, and its click starts the download screen.
            assertEquals(DownActivity.class.getName(), shadowOf(two).getNextStartedActivity().getComponent().getClassName());
            Aria.download(two).removeAllTask(true); // the download records outlive the test
        }
    }
}
