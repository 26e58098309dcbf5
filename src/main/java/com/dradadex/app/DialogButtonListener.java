/*
 * Routes a StartActivity dialog button to one of three static handlers on the activity, chosen by
 * the mode fixed at construction. The handler receives the activity together with the dialog and
 * the which-button value, unchanged.
 */
package com.dradadex.app;

import android.content.DialogInterface;

/** Buttons of StartActivity's dialogs: 0 closes the source chooser, 1 and 2 the backup-line dialog's two buttons. */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final StartActivity activity;
    public final int mode;

    public DialogButtonListener(StartActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                StartActivity.onChooserCancel(activity, dialog, which);
                return;
            case 1:
                StartActivity.onBackupLinePositive(activity, dialog, which);
                return;
            // Any mode other than 0 or 1, not only 2, falls through to the negative handler.
            default:
                StartActivity.onBackupLineNegative(activity, dialog, which);
        }
    }
}
