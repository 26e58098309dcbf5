/*
 * Builds short-duration toasts for the text given. Every public method, whatever kind its name
 * gives, goes through the one private builder, so error, success, info and warning toasts look
 * alike.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

/** Short toasts; the callers name them by kind (error, success, info, warning) and give the text. */
public class ToastHelper {
    private static Toast toast(Context context, CharSequence text) {
        // The toast is only created here, not shown: the caller must call show() on the result for
        // it to appear.
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * makeText and createToast differ from the kind-named methods only in name.
     */
    public static Toast makeText(Context context, CharSequence text) {
        return toast(context, text);
    }

    public static Toast createToast(Context context, CharSequence text) {
        return toast(context, text);
    }

    /**
     * Each error-named method returns the same plain toast as the others, and no kind gets its own
     * look or duration.
     */
    public static Toast error(Context context, CharSequence text) {
        return toast(context, text);
    }

    public static Toast showError(Context context, CharSequence text) {
        return toast(context, text);
    }

    public static Toast makeErrorText(Context context, CharSequence text) {
        return toast(context, text);
    }

    public static Toast createErrorToast(Context context, CharSequence text) {
        return toast(context, text);
    }

    public static Toast success(Context context, CharSequence text) {
        return toast(context, text);
    }

    public static Toast showSuccess(Context context, CharSequence text) {
        return toast(context, text);
    }

    public static Toast makeSuccessText(Context context, CharSequence text) {
        return toast(context, text);
    }

    public static Toast info(Context context, CharSequence text) {
        return toast(context, text);
    }

    public static Toast showInfo(Context context, CharSequence text) {
        return toast(context, text);
    }

    /**
     * The warning names also return the plain short toast, with nothing to mark it as a warning.
     */
    public static Toast showWarning(Context context, CharSequence text) {
        return toast(context, text);
    }

    public static Toast makeWarning(Context context, CharSequence text) {
        return toast(context, text);
    }
}
