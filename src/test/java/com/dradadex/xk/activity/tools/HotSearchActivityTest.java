/*
 * Tests HotSearchActivity's boards. Starting the activity and selecting a tab each start a
 * SmartRefreshLayout refresh whose request ends in a failed header finish. HotSearchCallback turns
 * a JSON array into list rows, and each row opens its link with ACTION_VIEW. The first test
 * records every header finish through a listener attached between create and start, so the refresh
 * on start is caught too.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HotSearchActivityTest {

    /**
     * Runs the whole setup lifecycle, so the list and its layout manager exist before the callback
     * is fed.
     */
    private static HotSearchActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotSearchActivity.class);
        return Robolectric.buildActivity(HotSearchActivity.class, intent).setup().get();
    }

    @Test
    public void theBoardRefreshesOnStartAndOnEachTabFromItsHiddenUrlAndEndsFailed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotSearchActivity.class);
        // Only create runs here, so the listener is attached before start and resume trigger the
        // first refresh.
        ActivityController<HotSearchActivity> controller = Robolectric.buildActivity(HotSearchActivity.class, intent).create();
        HotSearchActivity activity = controller.get();
        List<Boolean> finished = new ArrayList<>();
        activity.binding.srl.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                finished.add(success);
            }
        });
        // the boards' URLs are hidden (""): each refresh's request fails
        controller.start().resume().visible();
        // Advancing the looper a second lets the failed request report back and the header finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One false entry means exactly one refresh ran on start and it ended as a failure.
        assertEquals(List.of(false), finished);

        // Selecting tab 3 starts a second refresh, which adds a second false to the record.
        activity.binding.tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(false, false), finished);
        // Failed refreshes never set an adapter, so the list stays without one.
        assertNull(activity.binding.rv.getAdapter());
    }

    @Test
    public void aBoardListsItsEntriesAndAClickOpensTheLink() {
        HotSearchActivity activity = start();
        String link = HotSearchCallback.decode("4d74796d");
        // Each array element carries its link under the same key, so two elements give two rows.
        new HotSearchCallback(activity).onSuccess("{\"" + HotSearchCallback.decode("416b7b7b") + "\":[{\"" + link
                + "\":\"https://example.org/a\"},{\"" + link + "\":\"https://example.org/b\"}]}");
        assertEquals(2, activity.binding.rv.getAdapter().getItemCount());

        shadowOf(Looper.getMainLooper()).idle();
        // Clicking row 1 opens the second link, which shows the rows keep the array's order.
        activity.binding.rv.getLayoutManager().findViewByPosition(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.org/b"), started.getData());
    }
}
