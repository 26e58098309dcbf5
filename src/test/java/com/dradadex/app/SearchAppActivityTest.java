/*
 * Covers SearchAppActivity's search field and the ResultCallback that reads a fetched page: one
 * test sends the editor's search action without and then with text, and the other hands a page to
 * the callback directly.
 */
package com.dradadex.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.view.inputmethod.EditorInfo;

import com.dradadex.download.utils.UiUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchAppActivityTest {

    @Test
    public void anEmptyWordIsIgnoredAndAWordStopsAtTheHiddenInputService() {
        // TwoFragment starts it with a plain intent
        SearchAppActivity activity = Robolectric.buildActivity(SearchAppActivity.class).setup().get();
        activity.binding.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With no text, the action opens no dialog, so getLatestDialog stays null.
        assertNull(ShadowDialog.getLatestDialog());

        activity.binding.searchText.setText("notes");
        assertThrows(NullPointerException.class,
                () -> activity.binding.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
    }

    @Test
    public void aPageWithoutTheSearchFormEndsTheSearch() {
        SearchAppActivity activity = Robolectric.buildActivity(SearchAppActivity.class).setup().get();
        // the hidden app's page, answered as loadHideLanZouApp asks for it
        UiUtils.showLoadingDialog(activity);
        // The page has no search form, so onSuccess has to end the search by closing the loading
        // dialog opened just above.
        new ResultCallback(activity, "https://pan.test/s/app", 1).onSuccess("<html><body>gone</body></html>");
        assertFalse(UiUtils.loadingDialog.isShowing());
    }
}
