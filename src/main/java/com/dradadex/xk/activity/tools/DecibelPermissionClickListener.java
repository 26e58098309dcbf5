/*
 * Relays a click on one of the permission dialog's buttons to DecibelActivity together with the
 * dialog itself, so the activity's handler can act on that dialog.
 */
package com.dradadex.xk.activity.tools;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** The buttons of DecibelActivity's permission dialog: 0 settings, 1 exit. */
public final class DecibelPermissionClickListener implements View.OnClickListener {
    public final DecibelActivity activity;
    public final AlertDialog dialog;
    public final int kind;

    public DecibelPermissionClickListener(DecibelActivity activity, AlertDialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only kind 0 opens settings; every other kind, including 1, runs the exit handler.
        if (kind == 0) {
            DecibelActivity.onSettingsClick(activity, dialog, view);
        } else {
            DecibelActivity.onExitClick(activity, dialog, view);
        }
    }
}
