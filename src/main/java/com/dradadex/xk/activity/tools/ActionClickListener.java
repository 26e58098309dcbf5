/*
 * One click listener that routes by mode: 0 forwards to BrowserHideActivity's dialog item handler,
 * 1 to IconSearchActivity's icon dialog handler, and any other mode copies text to the clipboard.
 * The first constructor takes the mode explicitly, while the second always uses mode 2 for
 * copying.
 */
package com.dradadex.xk.activity.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.DialogIconSearchBinding;
import com.dradadex.download.utils.UiUtils;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Context context;
    /**
     * context, target and extra are cast at click time to the types the chosen mode expects, so a
     * mismatched combination fails with ClassCastException only when the view is clicked.
     */
    public final Serializable extra;

    public ActionClickListener(BaseActivity activityRef, Object targetView, Serializable data, int actionType) {
        this.mode = actionType;
        this.context = activityRef;
        this.target = targetView;
        this.extra = data;
    }

    public ActionClickListener(AlertDialog dialogRef, Context hostContext, String textData) {
        this.mode = 2;
        this.target = dialogRef;
        this.context = hostContext;
        this.extra = textData;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                BrowserHideActivity.onDialogItemClick((BrowserHideActivity) context, (AlertDialog) target, (String) extra, view);
                break;
            case 1:
                IconSearchActivity.onIconDialogClick((IconSearchActivity) context, (DialogIconSearchBinding) target, (HashMap) extra, view);
                break;
            default:
                // Copies the text to the clipboard and closes the dialog.
                AppCompatDialog dialog = (AlertDialog) target;
                String textToCopy = (String) extra;
                // The dialog closes before the copy, so it is gone even if the clipboard call
                // throws.
                dialog.dismiss();
                ((ClipboardManager) (context.getSystemService(UiUtils.decodeString("4d3e3428233c3f2227")))).setPrimaryClip(ClipData.newPlainText(UiUtils.decodeString("4d3e3428233c3f2227"), textToCopy));
                Toast.makeText(context, UiUtils.decodeString("cb7018595c0f615f29445e24"), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
