/*
 * Routes DateCalculatorActivity's button clicks to its static dispatch methods, choosing the
 * target by the kind fixed at construction. Each call passes the activity and the clicked view
 * through unchanged, and the listener keeps no other state.
 */
package com.dradadex.xk.activity.tools;

import android.view.View;

/** DateCalculatorActivity's clicks: 0 back, 1 start date, 2 end date, 3 the date to add days to. */
public final class DateCalculatorClickListener implements View.OnClickListener {
    public final DateCalculatorActivity activity;
    public final int kind;

    public DateCalculatorClickListener(DateCalculatorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                DateCalculatorActivity.dispatchNavigationClick(activity, view);
                return;
            case 1:
                DateCalculatorActivity.dispatchOpenStartDatePicker(activity, view);
                return;
            case 2:
                DateCalculatorActivity.dispatchOpenEndDatePicker(activity, view);
                return;
            // Any kind other than 0, 1 or 2 falls here, so kind 3 and any unexpected value both
            // open the add-days picker.
            default:
                DateCalculatorActivity.dispatchOpenAddDaysDatePicker(activity, view);
        }
    }
}
