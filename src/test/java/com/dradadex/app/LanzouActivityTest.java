/*
 * Checks LanzouActivity, which builds one tab and one AppListFragment page for each entry of the
 * static StartActivity.lanzou list. Each test adds its entries, and the @After hook clears them.
 * The first test counts tabs and pages and shows the back button finishing the screen. The second
 * saves state, tears the screen down and rebuilds it from that Bundle, as after a rotation, then
 * checks that every restored list page is still attached. The Choreographer is paused in both
 * tests, so frames advance only as the looper's clock is moved.
 */
package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dradadex.app.fragment.AppListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LanzouActivityTest {

    @After
    public void clearConfig() {
        StartActivity.lanzou.clear();
    }

    @Test
    public void eachConfigSourceGetsATabAndThePageAndBackCloses() {
        // each source's name and list are read under the one hidden key "": a list serves both
        for (int i = 0; i < 2; i++) {
            HashMap<String, Object> source = new HashMap<>();
            source.put("", new ArrayList<>());
            StartActivity.lanzou.add(source);
        }
        // each page's notice scrolls frame by frame: frames run only as the clock moves
        ShadowChoreographer.setPaused(true);
        // nothing in the tree opens it: started as the host opens a screen
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanzouActivity.class);
        LanzouActivity activity = Robolectric.buildActivity(LanzouActivity.class, intent).setup().get();
        // Half a second of clock lets the pager create its pages and the tab layout attach its
        // tabs before the counts are read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(2, activity.binding.viewpager.getAdapter().getItemCount());
        assertEquals(2, activity.binding.tabs.getTabCount());
        // The tab title is the source's list turned to text, so an empty list reads "[]".
        assertEquals("[]", activity.binding.tabs.getTabAt(1).getText().toString());

        activity.binding.back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSourcePagesComeBackWhenTheScreenIsRestored() {
        HashMap<String, Object> source = new HashMap<>();
        source.put("", new ArrayList<>());
        StartActivity.lanzou.add(source);
        // The same map added twice still counts as two sources, giving two pages.
        StartActivity.lanzou.add(source);
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanzouActivity.class);
        ActivityController<LanzouActivity> controller = Robolectric.buildActivity(LanzouActivity.class, intent).setup();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Bundle state = new Bundle();
        // State is saved before pause, stop and destroy, the order of a configuration change, so
        // the Bundle holds the fragment manager's pages.
        controller.saveInstanceState(state).pause().stop().destroy();

        // as after a rotation: the pager's saved pages come back beside the new ones, which must stay bound
        LanzouActivity activity = Robolectric.buildActivity(LanzouActivity.class, intent).setup(state).get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        int pages = 0;
        // Only list pages are counted, and each must still have a parent view. A total of two
        // shows the restored screen ends with one attached list page per source.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof AppListFragment) {
                assertNotNull(page.requireView().getParent());
                pages++;
            }
        }
        assertEquals(2, pages);
    }
}
