package listeners;

import android.content.Context;

import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

/**
 * Response of the two requests of the tool menu (com.bumptech.glide.AppHelpers, kinds 0 and 1), sent after the
 * loading dialog was shown: the dialog is closed, and a text answer is shown as the menu's other texts are.
 */
public final class RequestCallback extends ResponseConverter {
    public final Context context;
    public final int mode;

    public RequestCallback(Context context, int kind) {
        super(1);
        this.context = context;
        this.mode = kind;
    }

    @Override
    public void onSuccess(Object result) {
        UiUtils.loadingDialog.dismiss();
        UiUtils.showAlertDialog(context, null, String.valueOf(result));
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        UiUtils.loadingDialog.dismiss();
        UiUtils.showAlertDialog(context, null, e.toString());
    }
}
