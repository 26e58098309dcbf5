package com.dradadex.app;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.view.inputmethod.EditorInfo;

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
        assertNull(ShadowDialog.getLatestDialog());

        activity.binding.searchText.setText("notes");
        assertThrows(NullPointerException.class,
                () -> activity.binding.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
    }
}
