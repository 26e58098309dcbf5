package com.dradadex.xk.activity.tools;

/** The toasts of {@link toast.ToastHelper}, under the name some tool screens use. */
final class Dialogs {
    private Dialogs() {
    }

    static final class ToastHelper extends toast.ToastHelper {
    }
}
