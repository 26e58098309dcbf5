/*
 * Covers ToolsActivity's collapsible tool cards and its name-based dispatcher. The first test
 * counts the chips in the first and last groups and collapses the first card. It checks that this
 * state reaches SharedPreferences and a fresh instance, then opens SearchToolActivity from the
 * menu. The second test passes names from AppHelpers' decoder to AppHelpers.handleMenuAction and
 * checks that each name starts its screen exactly once.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.AppHelpers;
import com.dradadex.rjk.R;

@RunWith(RobolectricTestRunner.class)
public class ToolsActivityTest {

    @Test
    public void cardsKeepTheirStateChipsOpenNothingAndTheMenuOpensTheSearch() {
        // started as HomeToolsFragment.onToolsClick starts it
        ToolsActivity activity = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        assertEquals(15, activity.binding.oneGroup.getChildCount());
        assertEquals(5, activity.binding.sevenGroup.getChildCount());
        assertEquals(View.VISIBLE, activity.binding.oneCard.getVisibility());

        // Tapping the first header hides only its own card, while the second card stays open.
        activity.binding.one.performClick();
        assertEquals(View.GONE, activity.binding.oneCard.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.twoCard.getVisibility());
        // Reading with a default of true proves that a false value was actually written, not
        // merely left missing.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE)
                .getBoolean("", true));

        // the seven cards keep their state under one hidden key: the next visit finds them all closed
        ToolsActivity again = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        // The new instance reads the stored state during setup, so its cards start collapsed
        // without any tap.
        assertEquals(View.GONE, again.binding.oneCard.getVisibility());
        assertEquals(View.GONE, again.binding.sevenCard.getVisibility());

        // The search item is triggered through the menu itself, so the toolbar must have inflated
        // the menu that holds it.
        activity.binding.toolbar.getMenu().performIdentifierAction(R.id.search, 0);
        assertEquals(SearchToolActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDispatcherOpensAToolByTheNameItsBranchDecodes() {
        ToolsActivity activity = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        // the name the LED branch compares with, as the app's own decoder gives it
        AppHelpers.handleMenuAction(activity, AppHelpers.decodeHexXorKey("0b4840e31c603e2e630c097b331d6d"));
        assertEquals(LedActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A null next activity proves the dispatcher started only one screen for the name, not
        // two.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // the web-code name opens its screen once
        AppHelpers.handleMenuAction(activity, AppHelpers.decodeHexXorKey("a01b6d3909551c2778101d6b"));
        assertEquals(WebCodeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
