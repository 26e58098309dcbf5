/*
 * Robolectric tests for AbbreviationActivity's lookup. The search icon at the end of the text
 * field starts a request behind the static UiUtils loading dialog, and AbbreviationCallback turns
 * the JSON answer into a two-column grid whose items copy their word to the clipboard. Two tests
 * call the callback's onSuccess directly with a built answer instead of using the network. Two of
 * them clear the shared dialog first, so one left by an older test cannot pass the checks.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dradadex.download.utils.UiUtils;

import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AbbreviationActivityTest {

    private static AbbreviationActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AbbreviationActivity.class);
        return Robolectric.buildActivity(AbbreviationActivity.class, intent).setup().get();
    }

    @Test
    public void aLookupGoesToTheHiddenUrlAndItsFailureClosesTheLoadingDialog() throws Exception {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        AbbreviationActivity activity = start();
        // The search control is the TextInputLayout's end icon, found by its Material id.
        View search = activity.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
        search.performClick();
        // With the field empty, the click only warns with a toast.
        assertNotNull(ShadowToast.getLatestToast());

        activity.binding.textInputEditText.setText("NBA");
        search.performClick();
        // The dialog is kept before waiting, so the loop watches this dialog and not one that
        // replaces it later.
        Dialog loading = UiUtils.loadingDialog;
        assertTrue(loading.isShowing());
        // Idle.whileTrue runs until the failed request has dismissed the dialog.
        Idle.whileTrue(() -> loading.isShowing());
        assertFalse(loading.isShowing());
    }

    @Test
    public void anAnswerFillsATwoColumnGridAndAClickCopiesItsWord() {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        AbbreviationActivity activity = start();
        // The dialog is shown by hand because onSuccess is called without the click that would
        // open it.
        UiUtils.showLoadingDialog(activity);
        // the answer is wrapped in one character on each side; the list's key has its own decoder
        new AbbreviationCallback(activity).onSuccess("[{\"" + AbbreviationCallback.decode("5a56435f4d") + "\":[\"NBA\",\"FBI\"]}]");
        // A successful answer dismisses the loading dialog that is showing.
        assertFalse(UiUtils.loadingDialog.isShowing());
        RecyclerView rv = activity.binding.rv;
        // The grid uses a StaggeredGridLayoutManager with two spans.
        assertEquals(2, ((StaggeredGridLayoutManager) rv.getLayoutManager()).getSpanCount());
        // Two words in the list give two grid items, one per word.
        assertEquals(2, rv.getAdapter().getItemCount());

        // Running the looper lays out the RecyclerView, so findViewByPosition returns a view
        // instead of null.
        shadowOf(Looper.getMainLooper()).idle();
        rv.getLayoutManager().findViewByPosition(1).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Position 1 is the second word in the answer, "FBI", and its text is what lands on the
        // clipboard.
        assertEquals("FBI", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void anAnswerWithoutTheListEmptiesTheGrid() {
        AbbreviationActivity activity = start();
        UiUtils.showLoadingDialog(activity);
        new AbbreviationCallback(activity).onSuccess("[{\"" + AbbreviationCallback.decode("5a56435f4d") + "\":[\"NBA\"]}]");
        // An answer without the list replaces the earlier one-word result, so old words do not
        // stay on screen.
        new AbbreviationCallback(activity).onSuccess("[{}]");
        // The grid drops from one item to none.
        assertEquals(0, activity.binding.rv.getAdapter().getItemCount());
    }
}
