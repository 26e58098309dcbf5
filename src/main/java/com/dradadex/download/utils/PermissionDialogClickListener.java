/*
 * Dismisses the dialog, then opens the system's app-details settings screen for this app,
 * addressed by a package URI built from the context's package name.
 */
package com.dradadex.download.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** The grant button of UiUtils.showPermissionDialog: closes the dialog and opens the app's settings page. */
public final class PermissionDialogClickListener implements View.OnClickListener {
    public final Context context;
    public final AlertDialog dialog;

    public PermissionDialogClickListener(Context context, AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Uri.fromParts gives "package:" followed by the name, the form this settings action reads
        // to pick the app.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}
