package com.dradadex.xk.activity.tools;

import android.content.Context;
import android.widget.Toast;

/** The screens' toasts under the name some tool screens call them by. */
public class Dialogs {

    /** The same toasts as {@link toast.ToastHelper}, with the further names these screens use. */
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
            return showWarning(context, text);
        }

        public static Toast createInfoDialog(Context context, CharSequence text) {
            return info(context, text);
        }
    }
}
