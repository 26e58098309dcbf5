package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void showsTheTextAndSendsTheReport() {
        // the text's key is hidden (""), the same for the writer and this screen
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebugActivity.class).putExtra("", "java.lang.IllegalStateException: x");
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class, intent).setup().get();
        assertEquals("java.lang.IllegalStateException: x", activity.binding.text.getText().toString());

        activity.binding.fab.performClick();
        // the report intent's action and address are hidden strings ("")
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals("", report.getAction());
        assertEquals("", report.getDataString());
    }
}
