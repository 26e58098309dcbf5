/*
 * Robolectric tests for WallFragment. The first uses the capped-lifecycle pattern: the fragment is
 * added at STARTED, its refresh-layout states are recorded, and raising it to RESUMED starts its
 * first load, which must finish with no adapter and no stored items. The second adds a
 * WallFragment and a StickerFragment under tags, recreates the activity and checks that the
 * fragment manager restores both classes. After recreation the framework builds these fragments
 * itself, without the arguments passed to their constructors here.
 */
package com.dradadex.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
        // STARTED builds the binding while holding off the resume, so the listener is attached
        // before the load begins.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow();
        // Recording each state keeps transient ones that getState() would miss once they have
        // passed.
        List<RefreshState> states = new ArrayList<>();
        fragment.binding.srl.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
                states.add(newState);
            }
        });

        // Raising the cap to RESUMED is the first show that starts the refresh.
        activity.getSupportFragmentManager().beginTransaction()
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNow();
        // Up to 300 rounds of 10 ms looper time plus 2 ms real sleep, about 3 s, let the failed
        // request call back before the checks.
        for (int i = 0; i < 300 && !states.contains(RefreshState.None); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
        // the source's address is hidden (""), so the request fails into WallLoadCallback.onFailure
        assertTrue(states.contains(RefreshState.Refreshing));
        assertTrue(states.contains(RefreshState.RefreshFinish));
        assertEquals(RefreshState.None, fragment.binding.srl.getState());
        // With no adapter set, the failure path built no grid.
        assertNull(fragment.binding.rv.getAdapter());
        // getListmap exposes the fragment's item store; an empty one shows the failure added no
        // items.
        assertTrue(WallFragment.getListmap(fragment).isEmpty());
    }

    @Test
    public void wallpaperTabsAreRestoredWhenTheActivityIsRecreated() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // as SearchActivity's ViewPager2Adapter adds the wallpaper mode's tabs
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(new WallFragment("sky", false), "f0").add(new StickerFragment("sky"), "f2").commitNow();

        // recreate() destroys and rebuilds the activity, saving the fragment state and restoring
        // it into the new instance.
        controller.recreate();
        List<Fragment> restored = controller.get().getSupportFragmentManager().getFragments();
        // The checks expect the fragments back in the order they were added, "f0" before "f2".
        assertSame(WallFragment.class, restored.get(0).getClass());
        assertSame(StickerFragment.class, restored.get(1).getClass());
    }
}
