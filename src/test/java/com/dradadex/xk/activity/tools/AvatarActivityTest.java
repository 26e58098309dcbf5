/*
 * Robolectric tests for AvatarActivity. With no server, its category request fails and no tab
 * appears. With a MockWebServer, the test gives AvatarCallback one category whose address is the
 * server, then waits while that tab's AvatarFragament loads a first grid page and a second one,
 * checking the offset each request carries. A click on a grid item then queues an Aria download
 * whose file path lies under the app's folder. The server answers in enqueue order, so the first
 * page, the next page and the image body must be queued in the order they are requested.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.dradadex.app.fragment.AvatarFragament;
import com.dradadex.app.fragment.AvatarLoadCallback;
import com.dradadex.app.fragment.AvatarLoadCallback2;
import com.dradadex.download.utils.UiUtils;
import com.google.gson.Gson;

import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class AvatarActivityTest {

    @Test
    public void theCategoriesAtTheHiddenAddressFailAndNoTabShows() throws Exception {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        AvatarActivity activity = Robolectric.buildActivity(AvatarActivity.class).setup().get();
        // The dialog opens during setup; once it hides, the category request has failed.
        Idle.whileTrue(() -> UiUtils.loadingDialog.isShowing());
        assertFalse(UiUtils.loadingDialog.isShowing());
        assertEquals(0, activity.binding.tabs.getTabCount());
        // No adapter on the pager, so no category page was made.
        assertNull(activity.binding.viewpager.getAdapter());
    }

    @Test
    public void aCategoryBecomesATabWhoseGridLoadsPageByPageFromItsAddressAndAClickQueuesTheDownload() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // Started first so the server's addresses, such as the image URL, exist before the
            // pages that contain them are built.
            server.start();
            String image = server.url("/a.jpg").toString();
            // the grid's page, in the form AvatarLoadCallback reads (its keys come from its own decoder)
            String page = new Gson().toJson(Map.of(AvatarLoadCallback.decode("5c0908"), Map.of(
                    AvatarLoadCallback.decode("4f09090b0b0d"), List.of(Map.of(AvatarLoadCallback.decode("5a02030611"), image)))));
            // the next page, in the form AvatarLoadCallback2 reads
            String next = new Gson().toJson(Map.of(AvatarLoadCallback2.decode("062b2a"), Map.of(
                    AvatarLoadCallback2.decode("152b2b29292f"), List.of(Map.of()))));
            // Answers the first grid request, which carries one item pointing at the image.
            server.enqueue(new MockResponse().setBody(page));
            // Answers the load-more request with one empty entry, which still counts as an item.
            server.enqueue(new MockResponse().setBody(next));
            // A body for the third request, the download of the image.
            server.enqueue(new MockResponse().setBody("jpeg"));
            AvatarActivity activity = Robolectric.buildActivity(AvatarActivity.class).setup().get();
            // the categories, as the callback the screen registers gets them (their keys are hidden: "")
            String category = server.url("/avatar?offset=").toString();
            // onSuccess is called directly with one category; its address becomes both the tab's
            // title and the base of the grid's page requests.
            new AvatarCallback(activity).onSuccess(new Gson().toJson(Map.of("", Map.of("", List.of(Map.of("", category))))));
            assertEquals(1, activity.binding.tabs.getTabCount());
            assertEquals(category, activity.binding.tabs.getTabAt(0).getText().toString());

            AvatarFragament tab = null;
            // Up to 500 rounds of 10 ms looper time plus 10 ms sleep, until the tab's fragment
            // exists and its grid shows a child.
            for (int i = 0; i < 500 && (tab == null || tab.binding.rv.getChildCount() == 0); i++) {
                idleFrames();
                for (Fragment shown : activity.getSupportFragmentManager().getFragments()) {
                    if (shown instanceof AvatarFragament) tab = (AvatarFragament) shown;
                }
            }
            // The first page appends offset 0 to the category address: "/avatar?offset=" + "0".
            assertEquals("/avatar?offset=0", server.takeRequest().getPath());
            RecyclerView grid = tab.binding.rv;
            assertEquals(1, grid.getAdapter().getItemCount());

            // Loading more asks for the next page from the second queued answer.
            tab.binding.srl.autoLoadMore();
            for (int i = 0; i < 500 && grid.getAdapter().getItemCount() == 1; i++) idleFrames();
            // The second request's offset is 30, so the grid's offset steps from 0 to 30 after the
            // first page.
            assertEquals("/avatar?offset=30", server.takeRequest().getPath());
            // One item from each page gives two.
            assertEquals(2, grid.getAdapter().getItemCount());

            // MainActivity makes the app's folders at its start
            String folder = Environment.getExternalStorageDirectory() + AvatarLoadCallback.decode("01") + "rjk"
                    + AvatarLoadCallback.decode("01d4603b477010b6");
            // The folder is made up front because the download's path is expected under it.
            new File(folder).mkdirs();
            grid.getChildAt(0).performClick();
            DownloadEntity download = Aria.download(activity).getFirstDownloadEntity(image);
            // The queued entry's file path starts with the app folder, so the click saved into
            // that folder.
            assertTrue(download.getFilePath().startsWith(folder));
            Aria.download(activity).removeAllTask(true); // the download records outlive the test
        }
    }

    /**
     * Moves the main looper clock 10 ms and sleeps 10 ms real time, so answers from the network
     * threads can post to the main thread between checks.
     */
    private static void idleFrames() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Thread.sleep(10);
    }
}
