/*
 * Checks SearchActivity's search screen without any network: how the button label follows the text
 * box, which views show before and after a source is chosen, how many tabs a source adds, and how
 * the chooser marks the picked row. Each test builds a fresh activity with Robolectric and reads
 * its views through the binding.
 */
package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.dradadex.rjk.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.color.MaterialColors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void typingRelabelsTheButtonAndTheSearchStopsAtTheHiddenInputService() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Before any source is chosen, the tab strip is hidden.
        assertEquals(View.GONE, activity.binding.tabs.getVisibility());

        activity.binding.searchEdit.setText("cat");
        String searchLabel = String.valueOf(activity.binding.searchText.getText());
        activity.binding.searchEdit.setText("");
        // Clearing the box gives the button a different label from the one it had while there was
        // text; with the box empty, the pager stays hidden.
        assertNotEquals(searchLabel, String.valueOf(activity.binding.searchText.getText()));
        assertEquals(View.GONE, activity.binding.viewpager.getVisibility());

        activity.binding.searchEdit.setText("cat");
        // the input method's service name is hidden: getSystemService("") gives null
        assertThrows(NullPointerException.class,
                () -> activity.binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH));

        // the label does not match the hidden word the screen compares it with: a click goes back
        activity.binding.searchText.performClick();
        // isFinishing shows that the click closed the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void choosingASourceClosesTheChooserAndLoadsItsTabs() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.binding.searchEdit.setText("cat");
        activity.binding.switchRv.getLayoutManager().findViewByPosition(0).performClick();
        // After the pick, the chooser becomes INVISIBLE rather than GONE, and the pager shows.
        assertEquals(View.INVISIBLE, activity.binding.switchLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.viewpager.getVisibility());
        // every source's name is hidden (""): each source's branch matches and adds its tabs
        assertEquals(12, activity.binding.viewpager.getAdapter().getItemCount());
    }

    @Test
    public void theChosenSourceIsMarkedInTheChooser() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView.LayoutManager rows = activity.binding.switchRv.getLayoutManager();
        // Clicking row 1 picks the second source; the main looper is idled so the chooser's rows
        // are bound again before their colours are read.
        rows.findViewByPosition(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int primary = MaterialColors.getColor(activity, R.attr.colorPrimary, 0);
        // The chosen row's card takes the theme's colorPrimary (0 if the attribute is absent), and
        // the unchosen row 0 does not.
        assertEquals(primary, ((MaterialCardView) rows.findViewByPosition(1)).getCardBackgroundColor().getDefaultColor());
        assertNotEquals(primary, ((MaterialCardView) rows.findViewByPosition(0)).getCardBackgroundColor().getDefaultColor());
    }
}
