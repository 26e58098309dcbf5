package dialogs;

/** The same toasts as {@link toast.ToastHelper}, under the name some screens import. */
public class ToastHelper extends toast.ToastHelper {
}
