package listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.xk.databinding.DialogEditBinding;

/**
 * Sets up the buttons of a number dialog once it shows (AlertDialog.getButton is null before): kinds 0 and 2 are
 * tool-menu dialogs (com.bumptech.glide.AppHelpers), kind 1 the custom value of com.dradadex.app.DialogClickListener.
 * The positive button keeps the dialog open and marks the field while it is empty (EditTextWatcher clears the mark
 * when the user types); the negative button closes it.
 */
public final class EditDialogShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final Context context;
    public final AlertDialog dialog;
    public final DialogEditBinding binding;

    public EditDialogShowListener(int kind, Context context, AlertDialog dialog, DialogEditBinding binding) {
        this.kind = kind;
        this.context = context;
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                binding.textInputLayout.setErrorEnabled(true);
                binding.textInputLayout.setError(binding.textInputLayout.getHint());
            } else {
                dialog.dismiss();
            }
        });
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(view -> dialog.dismiss());
    }
}
