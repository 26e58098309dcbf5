package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void configRequestToTheHiddenUrlFailsAndTheAppCloses() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        Idle.whileTrue(() -> !activity.isFinishing());
        // one try only: the failure counts it and the app closes instead of offering a source
        assertTrue(activity.isFinishing());
        assertEquals(1, StartActivity.getTries(activity));
    }
}
