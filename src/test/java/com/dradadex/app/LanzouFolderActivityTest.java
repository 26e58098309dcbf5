/*
 * Runs LanzouFolderActivity against a MockWebServer that plays a folder site. A GET returns the
 * page built by page(), and any other request, the list's POST, returns one file entry. open()
 * starts the screen as an app-list item does. The tests check the request built from the page's
 * values, the text card, the two list rows and what each row opens. They also check the next-page
 * request on a pull up, and that both the refresh and the pull up end when the address refuses
 * connections. Keys and paths are built with the app's own decode helpers, so they match what the
 * callbacks parse.
 */
package com.dradadex.app;

import static com.dradadex.app.LanzouFolderCallback.decode;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dradadex.rjk.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.dradadex.Idle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class LanzouFolderActivityTest {

    /**
     * The name of the list-position extra, decoded with the fragment callback's helper; open()
     * passes 3, and a sub-folder must pass it on.
     */
    private static final String POSITION = com.dradadex.app.fragment.AppListLoadCallback.decode("0832313730302b2c");

    /** A folder page in the form the callback cuts it: its query values, its text card and one sub-folder. */
    static String page() {
        // The plain literals are what the callback must cut out. They are the values 2, 5, 7 and
        // 1, the names pv, tv and kv, which are later set to 1, T and K, the value 0, the card
        // text about, the picture i.png, and the sub-folder sub with id b9.
        String q = "'", c = decode("03");
        return decode("495a52445e544f48070f464c4004481b") + decode("08025d1654") + "2" + c + decode("080846440a54") + "5" + c
                + decode("081b55440a5454") + "7" + q + c + decode("081e5e0954") + "pv" + c + decode("081c5e5c1e5454") + "0" + q + c
                + decode("081a1a54") + "tv" + c + decode("08050554") + "kv" + c + decode("081b4c1e54") + "1" + c
                + decode("c63a43313651") + " pv" + decode("0f54") + "1" + decode("14") + " tv" + decode("0f54544e") + "T" + q
                + " kv" + decode("0f54544e") + "K" + q + decode("131144561f0a46445b4907561e4f5f5e16165a4c444f04554b1144561f0a46445b4907561e4f5f5e16165a4c444f0b545b554b5a02445601")
                + "about" + decode("135a02445601") + decode("131144561f0a46445b4907560646531104465357404a41485e1955")
                + decode("4d4a4b41455c5453524317064e570d") + "i.png" + decode("06") + decode("131144561f0a46445b4907560d464c40424645410e55")
                + "sub" + decode("13114456") + decode("13140801535e4a1256") + "b9" + "\"";
    }

    /** A key of the list's JSON, as its callback decodes it. */
    private static String key(String hex) {
        // Keys come from the list callback's own decode, so the served JSON uses exactly the names
        // it reads.
        return LanzouFolderLoadCallback.decode(hex);
    }

    /**
     * Set by open() or by the unreachable-folder test, and shut down by stop() after each test.
     */
    private MockWebServer server;
    private String url;

    /** Serves the folder page and, for the list's POSTs, one item a page; opens the folder as an app-list item does. */
    private LanzouFolderActivity open() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @NonNull
            @Override
            public MockResponse dispatch(@NonNull RecordedRequest request) {
                // Every GET, including the reload a pull up triggers, gets the same page; any
                // other method is treated as the list POST.
                if (request.getMethod().equals("GET")) return new MockResponse().setBody(page());
                // one file of the list: its size and its id
                return new MockResponse().setBody("{\"" + key("604b4756") + "\":[{\"" + key("67404945") + "\":\"1M\",\""
                        + key("7d57") + "\":\"a1\"}]}");
            }
        });
        // The folder address ends in the id f1; file and sub-folder links are this address with f1
        // swapped for the item's id.
        url = server.url("/s" + decode("0104454b0b") + "f1").toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanzouFolderActivity.class)
                .putExtra(decode("5a4e57"), url).putExtra(POSITION, 3);
        LanzouFolderActivity activity = Robolectric.buildActivity(LanzouFolderActivity.class, intent).setup().get();
        // The adapter is set only after both answers have been handled, so open() waits for it
        // before returning.
        Idle.whileTrue(() -> activity.binding.rv.getAdapter() == null);
        return activity;
    }

    @After
    public void stop() throws Exception {
        // Runs after every test, so each test must leave server set, including the
        // unreachable-folder test.
        server.shutdown();
    }

    @Test
    public void thePageGivesTheCardAndTheListWhoseFileOpensItsDetailsAndSubFolderAFolder() throws Exception {
        LanzouFolderActivity activity = open();
        assertEquals("/s" + decode("0104454b0b") + "f1", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        RecordedRequest list = server.takeRequest(5, TimeUnit.SECONDS);
        // The second request is the list POST to the page's path. Stripping each name= from its
        // body leaves the eight values joined by &, which checks both the values and their order.
        assertEquals("/s" + decode("0104454b0b00464c40414b545e4d4242501f175151"), list.getPath());
        // the eight values cut from the page, in the order the form sends them
        assertEquals("2&5&7&1&0&T&K&1", list.getBody().readUtf8().replaceAll("[a-z]+=", ""));
        assertEquals(View.VISIBLE, activity.binding.contentCard.getVisibility());
        // The card shows the page's text, and the served item plus the page's sub-folder make the
        // two rows.
        assertEquals("about", activity.binding.content.getText().toString());
        // the served item, then the page's sub-folder
        assertEquals(2, activity.binding.rv.getAdapter().getItemCount());

        activity.binding.contentCard.performClick();
        // Clicking the card shows the same text again in a dialog.
        assertEquals("about", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());

        // Idling lets the RecyclerView lay out its rows, so findViewByPosition can find them.
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.rv.getLayoutManager().findViewByPosition(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppDetailsActivity.class.getName(), started.getComponent().getClassName());
        // A file row opens details at the folder address with f1 replaced by the served id a1.
        assertEquals(url.replace("f1", "a1"), started.getStringExtra(decode("5a4e57")));
        activity.binding.rv.getLayoutManager().findViewByPosition(1).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LanzouFolderActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url.replace("f1", "b9"), started.getStringExtra(decode("5a4e57")));
        // The sub-folder row opens another folder screen at b9 and carries the position 3 along.
        assertEquals(3, started.getIntExtra(POSITION, 0));
    }

    @Test
    public void pullingUpAsksForTheNextPageAndAddsIt() throws Exception {
        LanzouFolderActivity activity = open();
        server.takeRequest(5, TimeUnit.SECONDS);
        server.takeRequest(5, TimeUnit.SECONDS);
        // A pull up reloads the page and posts again. Only the fourth value changes, from 1 to 2,
        // and the served item is appended as a third row.
        activity.binding.srl.autoLoadMore();
        Idle.whileTrue(() -> activity.binding.rv.getAdapter().getItemCount() < 3);
        assertEquals("GET", server.takeRequest(5, TimeUnit.SECONDS).getMethod());
        assertEquals("2&5&7&2&0&T&K&1", server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8().replaceAll("[a-z]+=", ""));
        assertEquals(3, activity.binding.rv.getAdapter().getItemCount());
    }

    @Test
    public void aFolderThatCannotBeReachedEndsTheRefreshAndThePullUp() throws Exception {
        server = new MockWebServer();
        url = server.url("/s" + decode("0104454b0b") + "f1").toString();
        server.shutdown(); // the address now refuses the connection
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanzouFolderActivity.class).putExtra(decode("5a4e57"), url);
        // No position extra here; the screen has to cope with the refused connection from its
        // first load.
        LanzouFolderActivity activity = Robolectric.buildActivity(LanzouFolderActivity.class, intent).setup().get();
        settle(activity);
        assertEquals(RefreshState.None, activity.binding.srl.getState());
        activity.binding.srl.autoLoadMore();
        settle(activity);
        assertEquals(RefreshState.None, activity.binding.srl.getState());
    }

    /** Runs the main looper and its clock until the pull has ended, for three seconds at most. */
    private static void settle(LanzouFolderActivity activity) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < 300 && activity.binding.srl.getState() != RefreshState.None; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The sleep gives the network thread real time to fail, while idleFor moves the looper
            // clock so the posted callbacks that end the pull can run.
            Thread.sleep(10);
        }
    }
}
