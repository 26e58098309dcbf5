package com.dradadex.xk.activity.tools;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** A dialog button that closes its dialog; the kind tells the callers apart (0 IconSearchActivity, 1 DialogShowListener, 2 UiUtils). */
public final class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int kind;

    public DismissClickListener(AlertDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
