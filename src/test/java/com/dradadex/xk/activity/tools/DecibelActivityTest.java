package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DecibelActivityTest {

    @Test
    public void withoutThePermissionsTheDialogShowsAndAsksByTheHiddenNames() {
        DecibelActivity activity = Robolectric.buildActivity(DecibelActivity.class).setup().get();
        // the microphone and storage permission names are hidden (""): none is granted, the dialog shows
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // the settings button closes the dialog and asks for the permissions by their hidden names,
        // which the system refuses
        assertThrows(IllegalArgumentException.class,
                () -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theDialogsOtherButtonClosesTheMeter() {
        DecibelActivity activity = Robolectric.buildActivity(DecibelActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
