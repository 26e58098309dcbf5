package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DateCalculatorActivityTest {

    @Test
    public void aPickedDateShowsAndTheHiddenPatternHidesTheResult() {
        DateCalculatorActivity activity = Robolectric.buildActivity(DateCalculatorActivity.class).setup().get();
        activity.binding.textview3.setVisibility(View.VISIBLE);

        activity.binding.cardview1.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        dialog.updateDate(2024, 0, 31);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // year, month from 1 and day, joined by hidden separators (""); the hidden number pattern ("")
        // groups the year's thousands as the locale does
        assertEquals("2024131", activity.binding.textview1.getText().toString().replaceAll("\\D", ""));
        // the date pattern is hidden too (""): it parses no date, so the count of days is hidden
        assertEquals(View.GONE, activity.binding.textview3.getVisibility());

        activity.binding.textview6.setVisibility(View.VISIBLE);
        activity.binding.textview5.setText("3");
        assertEquals(View.GONE, activity.binding.textview6.getVisibility());
    }
}
