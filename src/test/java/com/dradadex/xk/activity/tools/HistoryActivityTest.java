/*
 * Tests HistoryActivity, which lists a day's events read from a page. On start it requests today
 * under UiUtils' loading dialog. The fab opens a Material date picker whose confirm button starts
 * a second request under a new dialog. HistoryCallback cuts a fetched page into rows, and a row
 * click shows its detail in a dialog. The first test waits for both requests to fail, and the
 * second feeds HistoryCallback a built page directly.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dradadex.download.utils.UiUtils;

import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /**
     * Takes the dialog as an argument, so the wait stays on that instance even after the static
     * field points to a newer dialog.
     */
    private static void waitClosed(Dialog loading) throws InterruptedException {
        Idle.whileTrue(() -> loading.isShowing());
        assertFalse(loading.isShowing());
    }

    @Test
    public void todayAndAPickedDayGoToTheHiddenUrlAndFail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class);
        UiUtils.loadingDialog = null; // not one that an earlier test left
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        // the date pattern is hidden (""): the subtitle shows ""
        assertEquals("", activity.binding.toolbar.getSubtitle().toString());
        // Kept so that assertNotSame can later tell the picker's dialog apart from the one opened
        // on start.
        Dialog first = UiUtils.loadingDialog;
        waitClosed(first);
        // With no adapter set, the failed request added nothing to the list.
        assertNull(activity.binding.rv.getAdapter());

        // the picked day opens a new loading dialog and fails the same way
        activity.binding.fab.performClick();
        // Idling runs the pending fragment transaction, so the date picker is attached before it
        // is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        // Confirm is pressed on the picker's dialog view, which is what starts the request for the
        // chosen day.
        picker.getDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        assertNotSame(first, UiUtils.loadingDialog);
        waitClosed(UiUtils.loadingDialog);
        assertNull(activity.binding.rv.getAdapter());
    }

    @Test
    public void aDaysPageListsItsEventsAndAClickShowsTheDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class);
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        // Opened by hand because the callback is called directly and no request from the activity
        // is running.
        UiUtils.showLoadingDialog(activity);
        // the page is cut between two markers and split at each event's marker; the text before the first event
        // is a row too
        String event = HistoryCallback.decode("34560f4d16554b") + "Title" + HistoryCallback.decode("25") + "1900"
                + HistoryCallback.decode("34560e550f") + HistoryCallback.decode("7b44541b5a") + "x" + HistoryCallback.decode("2a")
                + HistoryCallback.decode("341d485a13064a4857450b5a034453550459") + " Detail " + HistoryCallback.decode("34560e485a0d");
        new HistoryCallback(activity).onSuccess(HistoryCallback.decode("341d4d09064a4857450b5a135844000158544d080a5a504e0959")
                + " ".repeat(60) + HistoryCallback.decode("341d4d09064a4857450b5a135844000158544d0a59") + event
                + HistoryCallback.decode("341d485a13064a4857450b5a034e490b0e571359"));
        assertEquals(2, activity.binding.rv.getAdapter().getItemCount());

        // Idled so the RecyclerView has laid out both rows before position 1 is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 is the leading text and row 1 the event. " Detail " comes back as "Detail", so the
        // detail text is trimmed before it is shown.
        activity.binding.rv.getLayoutManager().findViewByPosition(1).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("Detail", ((TextView) detail.findViewById(android.R.id.message)).getText().toString());
    }
}
