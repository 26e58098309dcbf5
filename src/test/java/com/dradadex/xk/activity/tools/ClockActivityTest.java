/*
 * Starts ClockActivity and checks that its window keeps the screen on. It then waits until the
 * timer has written the time into the text view, checks that neither the text view nor the ticker
 * view is empty, and destroys the activity.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ClockActivityTest {

    @Test
    public void theScreenStaysOnAndTheTimerShowsTheTime() throws Exception {
        ActivityController<ClockActivity> controller = Robolectric.buildActivity(ClockActivity.class).setup();
        ClockActivity activity = controller.get();
        // FLAG_KEEP_SCREEN_ON is one bit in the flags mask, so it is tested with a bitwise AND,
        // not with equality.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // the timer ticks on its own thread and hands the time to the main thread
        Idle.whileTrue(() -> activity.binding.textView.getText().length() == 0);
        assertNotEquals("", activity.binding.textView.getText().toString());
        assertNotEquals("", activity.binding.tickerView.getText());
        // Destroying the controller runs the activity's teardown, so its timer work does not carry
        // on into other tests.
        controller.destroy();
    }
}
