/*
 * Checks the wallpaper search screen. A word typed into its field and submitted with the field's
 * end icon runs a request, and the loading dialog closes when it ends. One test uses an address
 * that cannot be reached, so only the dialog closing is checked. The other queues two answers on a
 * mock server and checks the page number in each request path and the item count as load-more adds
 * the next page.
 */
package com.dradadex.xk.activity.tools;

import static com.dradadex.xk.activity.tools.WallpaperSearchCallback.decode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.arialyy.aria.core.Aria;
import com.dradadex.app.DownActivity;
import com.dradadex.download.utils.UiUtils;

import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSearchActivityTest {

    /**
     * Negates the condition because Idle.whileTrue loops while its supplier is true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        Idle.whileTrue(() -> !done.getAsBoolean());
    }

    /**
     * Same shape as the list answer the screen parses: size items, of which only the first has a
     * picture address, under keys from the callback's decode.
     */
    private static String page(int size) {
        StringBuilder items = new StringBuilder("{\"" + decode("6a1719") + "\":\"file:///a.jpg\"}");
        for (int i = 1; i < size; i++) items.append(",{}");
        return "{\"" + decode("710405") + "\":{\"" + decode("750004150e19111e") + "\":[" + items + "]}}";
    }

    /**
     * Sets the word, presses the end icon as a user would, then waits for the static loading
     * dialog to close. The press must create that dialog, because each test clears it first and
     * isShowing on null would throw.
     */
    private static void search(WallpaperSearchActivity activity, String word) throws InterruptedException {
        activity.binding.textInputEditText.setText(word);
        activity.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        await(() -> !UiUtils.loadingDialog.isShowing());
        assertFalse(UiUtils.loadingDialog.isShowing());
    }

    @Test
    public void aWordRunsToTheHiddenAddressAndFails() throws Exception {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        WallpaperSearchActivity activity = Robolectric.buildActivity(WallpaperSearchActivity.class).setup().get();
        // the address before the word is hidden (""): "sky1" is no address
        search(activity, "sky");
    }

    @Test
    public void theResultsGrowByAPageAtEachLoadMoreAndAnItemDownloads() throws Exception {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        try (MockWebServer server = new MockWebServer()) {
            // MockWebServer serves queued answers in order: two items for the first request and
            // three for the second.
            server.enqueue(new MockResponse().setBody(page(2)));
            server.enqueue(new MockResponse().setBody(page(3)));
            server.start();
            WallpaperSearchActivity activity = Robolectric.buildActivity(WallpaperSearchActivity.class).setup().get();
            // with its hidden part "", the address is the word and the page number
            search(activity, server.url("/search?page=").toString());
            // takeRequest returns requests in the order they arrived. The typed text gets the page
            // number appended and numbering starts at 1, so a base ending in page= becomes page=1.
            assertEquals("/search?page=1", server.takeRequest().getPath());
            assertEquals(2, activity.binding.rv.getAdapter().getItemCount());

            activity.binding.srl.autoLoadMore();
            // 2 + 3 = 5 shows that load-more adds the second page to the first instead of
            // replacing it.
            await(() -> activity.binding.rv.getAdapter().getItemCount() == 5);
            assertEquals("/search?page=2", server.takeRequest().getPath());
            assertEquals(5, activity.binding.rv.getAdapter().getItemCount());

            // Row 0 is the only item with a picture address, so its click is the one that starts
            // the download screen.
            activity.binding.rv.getLayoutManager().findViewByPosition(0).performClick();
            assertEquals(DownActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            Aria.download(activity).removeAllTask(true); // the download records outlive the test
        }
    }
}
