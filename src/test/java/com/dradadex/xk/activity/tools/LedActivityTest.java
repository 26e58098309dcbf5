package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LedActivityTest {

    @Test
    public void emptyTextWarnsAndTheShowButtonHandsTheBannerOn() {
        // the banner steps on every frame: frames come only when the clock moves
        ShadowChoreographer.setPaused(true);
        LedActivity activity = Robolectric.buildActivity(LedActivity.class).setup().get();

        activity.binding.button.performClick();
        assertNotNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.binding.textInputEditText.setText("HELLO");
        activity.binding.seekbar2.setProgress(7);
        activity.binding.seekbar1.setProgress(33);
        activity.binding.button.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LedShowActivity.class.getName(), started.getComponent().getClassName());
        // text, colours and both bars go under one hidden key (""): the size bar, put last, is what stays
        assertEquals(1, started.getExtras().size());
        assertEquals(33, started.getIntExtra("", 0));
    }

    @Test
    public void theBackColourPickerColoursTheBanner() {
        ShadowChoreographer.setPaused(true);
        LedActivity activity = Robolectric.buildActivity(LedActivity.class).setup().get();
        activity.binding.selectColor2.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("")).getDialog();
        // the custom picker (type 0): a colour typed in its hex field, then the select button
        EditText hex = dialog.findViewById(com.jaredrummler.android.colorpicker.R.id.cpv_hex);
        hex.requestFocus();
        hex.setText("FF0000");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the dialog's button hands the click on through its handler
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(Color.RED, ((ColorDrawable) activity.binding.mv.getBackground()).getColor());
        assertEquals(Color.RED, LedActivity.getBackColor(activity));
    }
}
