/*
 * Tests FontSizeActivity with and without the permission it checks. Without it, the permission
 * card shows, saving raises a toast, and tapping the card's request throws. With it, the card is
 * hidden, the toggle opens on the button that matches the stored font scale, and the save and
 * reset buttons write the scale into Settings.System under the activity's key.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.View;

import com.dradadex.rjk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FontSizeActivityTest {

    @Test
    public void withoutThePermissionItWarnsAndTheRequestStopsAtTheHiddenName() {
        FontSizeActivity activity = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        // The card is visible because nothing granted the permission in this test.
        assertEquals(View.VISIBLE, activity.binding.qxCard.getVisibility());
        activity.binding.button2.performClick();
        assertNotNull(ShadowToast.getLatestToast());
        // the permission's name is hidden (""), and the system refuses to request an empty name
        assertThrows(IllegalArgumentException.class, () -> activity.binding.qx.performClick());
    }

    @Test
    public void withThePermissionItSavesTheChosenStep() throws Exception {
        // the permission and the setting's key are hidden (""): grant and read them under that name
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        // A stored scale of 0.85 is what makes the toggle open on b2, so the activity maps the
        // saved value back to a step.
        Settings.System.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), "", 0.85f);
        FontSizeActivity activity = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        assertEquals(View.GONE, activity.binding.qxCard.getVisibility());
        assertEquals(R.id.b2, activity.binding.toggle.getCheckedButtonId());

        // Choosing b4 and saving stores 1.15, so each toggle step stands for a fixed scale.
        activity.binding.toggle.check(R.id.b4);
        activity.binding.button2.performClick();
        assertEquals(1.15f, Settings.System.getFloat(activity.getContentResolver(), ""), 0f);
        // button1 writes 1.0 while b4 is still checked, so it resets the scale without reading the
        // toggle.
        activity.binding.button1.performClick();
        assertEquals(1f, Settings.System.getFloat(activity.getContentResolver(), ""), 0f);
    }
}
