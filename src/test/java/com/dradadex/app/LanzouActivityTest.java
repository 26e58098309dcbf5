package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(2, activity.binding.viewpager.getAdapter().getItemCount());
        assertEquals(2, activity.binding.tabs.getTabCount());
        assertEquals("[]", activity.binding.tabs.getTabAt(1).getText().toString());

        activity.binding.back.performClick();
        assertTrue(activity.isFinishing());
    }
}
