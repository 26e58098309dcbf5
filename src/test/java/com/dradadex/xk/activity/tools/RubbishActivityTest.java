/*
 * Exercises RubbishActivity's lookup field. An empty query only warns, while a typed word opens
 * the shared loading dialog; the failing request then closes it and the result card stays gone.
 * The second test skips the network by passing a JSON answer straight to ResultCallback in mode 5.
 * It then checks that the card shows the first item's kind with its tags stripped and the names
 * joined in reverse order. Field names in the JSON come from the callback's own decoder, so the
 * test stays in step with what the parser reads.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dradadex.download.utils.UiUtils;

import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RubbishActivityTest {

    private static RubbishActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RubbishActivity.class);
        return Robolectric.buildActivity(RubbishActivity.class, intent).setup().get();
    }

    @Test
    public void aLookupGoesToTheHiddenUrlAndItsFailureClosesTheLoadingDialog() throws Exception {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        RubbishActivity activity = start();
        // The search button is the Material text field's end icon, found inside the layout through
        // the library's own id.
        View search = activity.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
        search.performClick();
        assertNotNull(ShadowToast.getLatestToast());

        activity.binding.textInputEditText.setText("battery");
        search.performClick();
        // The dialog is captured in a local before the wait, so the lambda keeps checking this
        // dialog even if the static field is later replaced.
        Dialog loading = UiUtils.loadingDialog;
        assertTrue(loading.isShowing());
        Idle.whileTrue(() -> loading.isShowing());
        assertFalse(loading.isShowing());
        assertEquals(View.GONE, activity.binding.cardview.getVisibility());
    }

    @Test
    public void anAnswerShowsTheFirstItemsKindAndTheNamesLastFirst() {
        RubbishActivity activity = start();
        // Puts the screen in the state a real lookup leaves it in before its answer arrives.
        UiUtils.showLoadingDialog(activity);
        String name = ResultCallback.decodeHexXorA("0618181d0c");
        String kind = ResultCallback.decodeHexXorA("06080c103f340a090d");
        // Two items: the first has a name and a kind, the second a name only; the kind is HTML, so
        // the check below also shows that tags are removed.
        new ResultCallback(5, activity).onResult("{\"" + ResultCallback.decodeHexXorA("16001010") + "\":[{\"" + name
                + "\":\"battery\",\"" + kind + "\":\"<b>hazardous</b>\"},{\"" + name + "\":\"cell\"}]}");
        assertEquals(View.VISIBLE, activity.binding.cardview.getVisibility());
        assertEquals("hazardous", activity.binding.textview1.getText().toString());
        String sep = ResultCallback.decodeHexXorA("7805");
        // Names are expected last item first, each followed by the decoded separator, with the
        // outer whitespace trimmed: here "cell" comes before "battery".
        assertEquals(("cell" + sep + "battery" + sep).trim(), activity.binding.textview2.getText().toString());
    }
}
