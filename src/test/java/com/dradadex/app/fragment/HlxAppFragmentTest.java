/*
 * Robolectric test for HlxAppFragment's first refresh. The fragment is added with its lifecycle
 * capped at STARTED, a listener records every refresh-layout state, and raising the cap to RESUMED
 * starts the load. The test then pumps the main looper until the layout reports None and checks
 * that a refresh ran and finished with no adapter set.
 */
package com.dradadex.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HlxAppFragmentTest {

    @Test
    public void firstShowRefreshesAndTheHiddenUrlEndsTheRefresh() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as SearchActivity builds it, with the search text
        HlxAppFragment fragment = new HlxAppFragment("query");
        // Capping at STARTED builds the view and its binding, so the listener can be attached
        // before the fragment resumes, and resuming is what starts the load.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow();
        List<RefreshState> states = new ArrayList<>();
        // A list keeps passing states such as Refreshing, which a later getState() call would no
        // longer show.
        fragment.binding.srl.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
                states.add(newState);
            }
        });

        // shown first: lazyLoad pulls the list down, and the refresh requests a hidden URL ("")
        activity.getSupportFragmentManager().beginTransaction()
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNow();
        // Each round moves the looper clock 10 ms and sleeps 2 ms so the request's worker thread
        // can post back; there are at most 300 rounds, about 3 s of looper time, before the checks
        // run either way.
        for (int i = 0; i < 300 && !states.contains(RefreshState.None); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
        // the request fails into HlxAppRefreshCallback.onFailure: the refresh ends, with no list
        assertTrue(states.contains(RefreshState.Refreshing));
        // Both Refreshing and RefreshFinish must appear: the refresh started and was ended, not
        // merely never begun.
        assertTrue(states.contains(RefreshState.RefreshFinish));
        assertEquals(RefreshState.None, fragment.binding.srl.getState());
        // No adapter means the failure path never built a list.
        assertNull(fragment.binding.rv.getAdapter());
    }
}
