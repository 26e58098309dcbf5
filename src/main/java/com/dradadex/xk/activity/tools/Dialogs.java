package com.dradadex.xk.activity.tools;

import android.content.Context;
import android.widget.Toast;

/** The toasts some screens name Dialogs.ToastHelper: those of {@link toast.ToastHelper}, under their names. */
public final class Dialogs {
    private Dialogs() {
    }

    public static class ToastHelper extends toast.ToastHelper {
        public static Toast makeToast(Context context, CharSequence text) {
            return makeText(context, text);
        }

        public static Toast showToast(Context context, CharSequence text) {
            return makeText(context, text);
        }

        public static Toast makeErrorToast(Context context, CharSequence text) {
            return error(context, text);
        }

        public static Toast showErrorToast(Context context, CharSequence text) {
            return error(context, text);
        }

        public static Toast createAlertDialog(Context context, CharSequence text) {
            return makeWarning(context, text);
        }

        public static Toast createInfoDialog(Context context, CharSequence text) {
            return info(context, text);
        }
    }
}
