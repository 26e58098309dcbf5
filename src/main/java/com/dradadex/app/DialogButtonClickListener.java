package com.dradadex.app;

import android.app.Dialog;
import android.view.View;

/** Closes the dialog its button sits in (kinds 4 and 5: the music sheets of MusicPlayDialogCallback). */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogButtonClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
