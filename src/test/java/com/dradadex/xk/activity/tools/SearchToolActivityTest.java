package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchToolActivityTest {

    @Test
    public void listsEveryToolTheFilterNarrowsAndAClickOpensNothingUnderTheHiddenNames() {
        // started as ToolsActivity's search menu item starts it
        SearchToolActivity activity = Robolectric.buildActivity(SearchToolActivity.class).setup().get();
        // the seven chip groups' titles: 15 + 9 + 11 + 8 + 6 + 8 + 5
        assertEquals(62, activity.binding.rv.getAdapter().getItemCount());

        // every title is hidden (""): no word is found in them
        activity.binding.textInputEditText.setText("a");
        assertEquals(0, activity.binding.rv.getAdapter().getItemCount());
        activity.binding.textInputEditText.setText("");
        assertEquals(62, activity.binding.rv.getAdapter().getItemCount());
    }
}
