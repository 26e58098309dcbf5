/*
 * Carries everything IconSearchActivity needs to export one icon (its dialog, the dialog's binding
 * and the icon's map) and hands it all, with the clicked view, to the activity's static export
 * method.
 */
package com.dradadex.xk.activity.tools;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.xk.databinding.DialogIconSearchBinding;

import java.util.HashMap;

/** The export button of IconSearchActivity's icon dialog. */
public final class ExportClickListener implements View.OnClickListener {
    public final IconSearchActivity activity;
    public final AlertDialog dialog;
    public final DialogIconSearchBinding binding;
    public final HashMap map;
    public final int kind;

    public ExportClickListener(IconSearchActivity activity, AlertDialog dialog, DialogIconSearchBinding binding, HashMap map, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.binding = binding;
        this.map = map;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The listener adds no behaviour of its own: what the export does, including whether the
        // dialog closes, is decided by callExportIcon.
        IconSearchActivity.callExportIcon(activity, dialog, binding, map, view);
    }
}
