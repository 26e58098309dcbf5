package com.dradadex.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {

    @Test
    public void aFailedOrUnreadablePageIsAskedForAgainARefreshStartsAtTheFirstPageAndARecreatedTabKeepsItsAddress() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // the first page, a page cut off mid-answer, an error page that cannot be read, the same page again, a refresh,
            // the page after it and a made-again tab's first page
            server.enqueue(new MockResponse());
            server.enqueue(new MockResponse().setBody("page").setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
            server.enqueue(new MockResponse().setResponseCode(500));
            for (int i = 0; i < 4; i++) {
                server.enqueue(new MockResponse());
            }
            ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
            FragmentActivity activity = screen.get();
            // as VideoActivity adds a category's tab, with the category's address
            VideoListFragment fragment = new VideoListFragment(server.url("/list/").toString());
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            settle(fragment);

            for (int i = 0; i < 3; i++) {
                fragment.binding.srl.autoLoadMore();
                settle(fragment);
            }
            // two pages read (their markers are encoded, so the count is set as they leave it), then a refresh and a pull
            VideoListFragment.setYe(fragment, 3);
            fragment.binding.srl.autoRefresh();
            settle(fragment);
            fragment.binding.srl.autoLoadMore();
            settle(fragment);
            // a turned screen makes the tab again, which loads its own first page
            screen.recreate();
            // its refresh starts after a delay, as the view was not yet in a window when it was asked for
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            settle((VideoListFragment) screen.get().getSupportFragmentManager().findFragmentById(android.R.id.content));
            // the first page's address ends in a hidden page string ("")
            for (String path : new String[]{"/list/", "/list/2", "/list/2", "/list/2", "/list/", "/list/2", "/list/"}) {
                assertEquals(path, server.takeRequest(5, TimeUnit.SECONDS).getPath());
            }
        }
    }

    /** Runs the main looper and its clock until the pull has ended, for three seconds at most. */
    private static void settle(VideoListFragment fragment) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < 300 && fragment.binding.srl.getState() != RefreshState.None; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
