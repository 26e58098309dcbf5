/*
 * Robolectric tests for TaskActivity, the unlock screen. Each test seeds StartActivity's static
 * config and task list through open(), launches the screen and drives its code field and its two
 * buttons. The @After hook empties both statics, so one test's seed never reaches the next. The
 * seed must be in place before setup, because the screen shows its name from the config as soon as
 * it opens.
 */
package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    @After
    public void clearConfig() {
        // config and task are static and outlive each test in the same process, so without this a
        // later open() would find two task entries and a list of two rows.
        StartActivity.config.clear();
        StartActivity.task.clear();
    }

    /** As the details screen opens it when the unlock file is missing; every config key is "": one value answers all. */
    private TaskActivity open() {
        StartActivity.config.put("", "c0de");
        // One empty task map gives the screen's list exactly one row, which the first test checks
        // with getItemCount() == 1.
        StartActivity.task.add(new HashMap<>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskActivity.class);
        return Robolectric.buildActivity(TaskActivity.class, intent).setup().get();
    }

    @Test
    public void theRightCodeLeavesTheUnlockFileAndCloses() {
        TaskActivity activity = open();
        // The label holds the seeded value, so the screen's name comes from the config and not
        // from the intent.
        assertEquals("c0de", activity.binding.name.getText().toString());
        assertEquals(1, activity.binding.rv.getAdapter().getItemCount());

        // Typing the same value as the config's code takes the success path.
        activity.binding.searchEdit.setText("c0de");
        activity.binding.button1.performClick();
        // the file the details screen looks for: files dir + "" + the config's name
        assertTrue(new File(activity.getFilesDir() + "c0de").isFile());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyOrWrongCodeOnlyWarnsAndTheButtonOpensTheConfigLink() {
        TaskActivity activity = open();
        // With the field still empty, the click raises one toast and nothing else.
        activity.binding.button1.performClick();
        assertNotNull(ShadowToast.getLatestToast());
        activity.binding.searchEdit.setText("nope");
        activity.binding.button1.performClick();
        // Two toasts means each failed click showed its own warning.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // Neither failed attempt writes the unlock file.
        assertFalse(new File(activity.getFilesDir() + "c0de").exists());

        activity.binding.button.performClick();
        // The started activity's data is the config value as well, so the link is read from the
        // same "" key.
        assertEquals("c0de", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
