package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ClockActivityTest {

    @Test
    public void theTimerShowsTheTimeAndATapAnimatesNoHiddenProperty() throws Exception {
        ActivityController<ClockActivity> controller = Robolectric.buildActivity(ClockActivity.class).setup();
        ClockActivity activity = controller.get();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // the timer ticks on its own thread and hands the time to the main thread
        for (int i = 0; i < 300 && activity.binding.textView.getText().length() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNotEquals("", activity.binding.textView.getText().toString());
        assertNotEquals("", activity.binding.tickerView.getText());

        // the colours' property name is hidden (""): the animators find no setter and the colours stay
        activity.binding.root.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Color.BLACK, ((ColorDrawable) activity.binding.root.getBackground()).getColor());
        controller.destroy();
    }
}
