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
public class WallFragmentTest {

    @Test
    public void wallpaperSearchRefreshesOnFirstShowAndTheHiddenSourceEndsIt() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as SearchActivity's wallpaper mode builds its first tab
        WallFragment fragment = new WallFragment("sky", false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow();
        List<RefreshState> states = new ArrayList<>();
        fragment.binding.srl.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
                states.add(newState);
            }
        });

        activity.getSupportFragmentManager().beginTransaction()
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNow();
        for (int i = 0; i < 300 && !states.contains(RefreshState.None); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
        // the source's address is hidden (""), so the request fails into WallLoadCallback.onFailure
        assertTrue(states.contains(RefreshState.Refreshing));
        assertTrue(states.contains(RefreshState.RefreshFinish));
        assertEquals(RefreshState.None, fragment.binding.srl.getState());
        assertNull(fragment.binding.rv.getAdapter());
        assertTrue(WallFragment.getListmap(fragment).isEmpty());
    }
}
