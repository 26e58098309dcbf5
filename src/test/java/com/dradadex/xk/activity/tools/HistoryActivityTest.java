package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.dradadex.download.utils.UiUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private static void waitClosed(Dialog loading) throws InterruptedException {
        for (int i = 0; i < 300 && loading.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(loading.isShowing());
    }

    @Test
    public void todayAndAPickedDayGoToTheHiddenUrlAndFail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class);
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        // the date pattern is hidden (""): the subtitle shows ""
        assertEquals("", activity.binding.ctl.getSubtitle().toString());
        Dialog first = UiUtils.loadingDialog;
        waitClosed(first);
        assertNull(activity.binding.rv.getAdapter());

        // the picked day opens a new loading dialog and fails the same way
        activity.binding.fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        picker.getDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        assertNotSame(first, UiUtils.loadingDialog);
        waitClosed(UiUtils.loadingDialog);
        assertNull(activity.binding.rv.getAdapter());
    }
}
