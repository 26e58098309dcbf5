/*
 * Checks the upload tool. A picked file's path is shown on a card, and uploading opens the shared
 * loading dialog, which closes when the request fails. An alert then follows whose message names
 * the exception. A save click before picking gives a toast, and the copy button throws.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dradadex.Pick;
import com.dradadex.download.utils.UiUtils;

import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PictureUrlActivityTest {

    @Test
    public void thePickedPathIsShownAndTheUploadToTheHiddenAddressShowsItsError() throws Exception {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        PictureUrlActivity activity = Robolectric.buildActivity(PictureUrlActivity.class).setup().get();
        activity.binding.button2.performClick();
        assertNotNull(ShadowToast.getLatestToast());

        // The file holds three bytes, not a valid image, since only its path is checked.
        File file = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        assertEquals(Intent.ACTION_GET_CONTENT, Pick.file(activity, activity.binding.button1, file).getAction());
        assertEquals(View.VISIBLE, activity.binding.card.getVisibility());
        assertEquals(file.getPath(), activity.binding.path.getText().toString());

        // the upload address is hidden (""): the request fails before it is sent, and an alert shows why
        activity.binding.button2.performClick();
        // The dialog is captured once after the click, so the lambda keeps checking that same
        // instance even if the static field is replaced.
        Dialog loading = UiUtils.loadingDialog;
        Idle.whileTrue(() -> loading.isShowing());
        assertFalse(loading.isShowing());
        // The latest dialog is expected to be the alert, shown after the loading dialog.
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        TextView message = alert.findViewById(android.R.id.message);
        // Only the exception's class name is checked, not the rest of the message's wording.
        assertTrue(message.getText().toString().contains("IllegalArgumentException"));

        // copying asks for the clipboard under a hidden name: getSystemService("") gives null
        assertThrows(NullPointerException.class, () -> activity.binding.copy.performClick());
    }
}
