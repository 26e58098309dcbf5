/*
 * Hands the selection confirmed in a Material date picker to HistoryActivity's _onDateSelected
 * unchanged; the listener holds nothing but the activity reference.
 */
package com.dradadex.xk.activity.tools;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

/** The date picked in HistoryActivity's picker loads that day. */
public final class DateSelectedListener implements MaterialPickerOnPositiveButtonClickListener<Long> {
    public final HistoryActivity activity;

    public DateSelectedListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveButtonClick(Long selection) {
        activity._onDateSelected(selection);
    }
}
