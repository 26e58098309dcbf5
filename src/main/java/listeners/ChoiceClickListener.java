package listeners;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Buttons of the single-choice dialogs of the tool menu (com.bumptech.glide.AppHelpers): kinds 0, 1, 2 and 4 confirm
 * the checked item, kind 3 is the negative button of kind 2's dialog. What a confirmed item then changes is not in
 * the tree: the button closes the dialog, as AlertDialog's buttons do.
 */
public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final int kind;

    public ChoiceClickListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
