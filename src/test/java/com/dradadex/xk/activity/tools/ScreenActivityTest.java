/*
 * Taps ScreenActivity's full-screen layout and checks that it steps through a fixed colour
 * sequence, then finishes the screen on the tap after the last colour.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenActivityTest {

    @Test
    public void eachTapShowsTheNextColourThenCloses() {
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        // The backgrounds expected after the first, second and third taps, as ARGB ints; a fourth
        // tap closes the screen instead.
        int[] colours = {0xFF00FF01, 0xFF0000FE, 0xFFFFFFFF};
        for (int colour : colours) {
            activity.binding.linear1.performClick();
            assertEquals(colour, ((ColorDrawable) activity.binding.linear1.getBackground()).getColor());
        }
        assertFalse(activity.isFinishing());
        activity.binding.linear1.performClick();
        assertTrue(activity.isFinishing());
    }
}
