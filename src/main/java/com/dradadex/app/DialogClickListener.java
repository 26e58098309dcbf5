/*
 * Routes a dialog button click to one of three activity handlers chosen by mode, passing the
 * stored extra cast to the type that handler expects. Any other mode builds and shows a numeric
 * input dialog around a DialogEditBinding. The context and extra must match the mode: mode 0 needs
 * a FavoritesActivity and a HashMap, modes 1 and 2 need a FirstActivity or StartActivity with a
 * String array, and the default needs a DialogEditBinding. A mismatch throws ClassCastException.
 */
package com.dradadex.app;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.dradadex.rjk.R;
import com.dradadex.xk.databinding.DialogEditBinding;

import java.util.HashMap;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Context context;
    public final Object extra;

    public DialogClickListener(Context context, Object extra, int mode) {
        this.mode = mode;
        this.context = context;
        this.extra = extra;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0:
                FavoritesActivity.deleteFavorite((FavoritesActivity) context, (HashMap) extra, dialogInterface, i);
                return;

            case 1:
                FirstActivity.onUrlChosen((FirstActivity) context, (String[]) extra, dialogInterface, i);
                return;

            case 2:
                StartActivity.onChooserConfirm((StartActivity) context, (String[]) extra, dialogInterface, i);
                return;

            default:
                DialogEditBinding binding = (DialogEditBinding) extra;

                Context ctx = context;
                // Both buttons are created with null listeners, so nothing in this method reacts
                // to them.
                AlertDialog dialog = new MaterialAlertDialogBuilder(ctx)
                        .setPositiveButton(com.bumptech.glide.AppHelpers.decodeHexXorKey("a0074e0a0a75"), null)
                        .setNegativeButton(com.bumptech.glide.AppHelpers.decodeHexXorKey("a22b5831117f"), null)
                        .create();
                dialog.setTitle(com.bumptech.glide.AppHelpers.decodeHexXorKey("af2e6c0e0a753f1c718c5558"));
                dialog.setMessage(com.bumptech.glide.AppHelpers.decodeHexXorKey("af06591334592e36572f176c37216102326414247d121271281f40130741dc4241942c79c74741951c73233f62"));
                dialog.setView(binding.getRoot());
                binding.textInputLayout.setHint(com.bumptech.glide.AppHelpers.decodeHexXorKey("af06591e176c372161a05558ed247d"));
                // The keyboard offers digits.
                binding.textInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                // The text watcher and the show listener both get mode 1 and the same binding, and
                // both are attached before show() so they are in place for the first display.
                binding.textInputEditText.addTextChangedListener(new listeners.EditTextWatcher(binding, 1));
                dialog.setOnShowListener(new listeners.EditDialogShowListener(1, ctx, dialog, binding));
                dialog.show();
                // The window attributes are read after show(). The width becomes nine tenths of
                // the screen, dividing first: a 1080 px screen gives 1080 / 10 * 9 = 972 px, and
                // 1085 px also gives 972 because the division truncates.
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                attributes.width = (ctx.getResources().getDisplayMetrics().widthPixels / 10) * 9;
                ActivityCallback.applyWindowStyle(dialog, attributes, R.style.MyDialogScale);
        }
    }
}
