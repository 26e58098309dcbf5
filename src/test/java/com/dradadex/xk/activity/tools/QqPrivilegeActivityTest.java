package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.dradadex.download.utils.UiUtils;

import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QqPrivilegeActivityTest {

    @Test
    public void lookupOfANumberEndsInTheFailurePathOfTheHiddenUrl() throws Exception {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        QqPrivilegeActivity activity = Robolectric.buildActivity(QqPrivilegeActivity.class).setup().get();
        View search = activity.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);

        // an empty number only warns
        search.performClick();
        assertNotNull(ShadowToast.getLatestToast());

        activity.binding.textInputEditText.setText("10001");
        search.performClick();
        Dialog loading = UiUtils.loadingDialog;
        assertTrue(loading.isShowing());

        // the URL is the hidden prefix ("") and the number: it does not parse, and the request fails into
        // QqPrivilegeCallback.onFailure, which closes the loading dialog and leaves the result panel hidden
        Idle.whileTrue(() -> loading.isShowing());
        assertFalse(loading.isShowing());

        // an empty answer warns and keeps the result panel hidden
        int toasts = ShadowToast.shownToastCount();
        new QqPrivilegeCallback(activity).onSuccess("");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(View.GONE, activity.binding.constraint.getVisibility());
    }
}
