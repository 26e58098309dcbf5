/*
 * Robolectric test that runs the translation screen through setup, clicks its toolbar's navigation
 * view and checks that the activity then finishes.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TranslationActivityTest {

    @Test
    public void opensAndItsBackArrowClosesIt() {
        TranslationActivity activity = Robolectric.buildActivity(TranslationActivity.class).setup().get();
        // Assumes the toolbar's first child is its navigation (back) button; if another view came
        // first, a different view would be clicked.
        activity.binding.toolbar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
