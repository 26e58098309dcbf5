/*
 * Forwards a date chosen in one of DateCalculatorActivity's picker dialogs to the matching static
 * handler, picked by kind, passing the year, month and day exactly as the dialog supplies them.
 */
package com.dradadex.xk.activity.tools;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/** DateCalculatorActivity's date pickers: 0 the date to add days to, 1 start date, 2 end date. */
public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final DateCalculatorActivity activity;
    public final int kind;

    public DatePickerListener(DateCalculatorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        switch (kind) {
            case 0:
                DateCalculatorActivity.dispatchAddDaysDateSet(activity, view, year, month, dayOfMonth);
                return;
            case 1:
                DateCalculatorActivity.dispatchStartDateSet(activity, view, year, month, dayOfMonth);
                return;
            // Every kind besides 0 and 1 lands here, so kind 2 and any unexpected value are both
            // handled as the end date.
            default:
                DateCalculatorActivity.dispatchEndDateSet(activity, view, year, month, dayOfMonth);
        }
    }
}
