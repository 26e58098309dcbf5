package com.dradadex.app;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.dradadex.xk.activity.tools.ExtractAudioActivity;
import com.dradadex.xk.activity.tools.IconSearchActivity;
import com.dradadex.xk.activity.tools.PictureBlurActivity;
import com.dradadex.xk.activity.tools.PictureColorMakeActivity;
import com.dradadex.xk.activity.tools.PictureGreyActivity;
import com.dradadex.xk.activity.tools.PictureHideActivity;
import com.dradadex.xk.activity.tools.PictureHideHelper;
import com.dradadex.xk.activity.tools.PictureSketchActivity;
import com.dradadex.xk.activity.tools.PictureWaterActivity;
import com.dradadex.download.utils.UiUtils;

/**
 * Scan-completion callback that routes to a save-complete handler chosen by kind. Each handler
 * gets the path this listener was built with, plus the path and Uri reported by the scanner.
 */
public final class MediaScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {

    public final int kind;
    public final Object target;
    public final String path;

    public MediaScanCompletionListener(Object target, String path, int kind) {
        this.kind = kind;
        this.target = target;
        this.path = path;
    }

    private final void onScanCompletedImpl3(String str, Uri uri) {
        IconSearchActivity.onSaveComplete((IconSearchActivity)target, path, str, uri);
    }

    private final void onScanCompletedImpl4(String str, Uri uri) {
        PictureBlurActivity.onSaved((PictureBlurActivity)target, path, str, uri);
    }

    private final void onScanCompletedImpl5(String str, Uri uri) {
        PictureColorMakeActivity.onSaveComplete((PictureColorMakeActivity)target, path, str, uri);
    }

    private final void onScanCompletedImpl6(String str, Uri uri) {
        PictureGreyActivity.onSaveComplete((PictureGreyActivity)target, path, str, uri);
    }

    private final void onScanCompletedImpl7(String str, Uri uri) {
        final PictureHideHelper helper = (PictureHideHelper)target;
        // Broadcasts the decoded action with the scanned Uri as data. The Uri can be null when the
        // scan fails.
        Intent intent = new Intent(PictureHideHelper.decode("35686d717a616a2d20607d766c7d3d2865707a616627046f666a6f796b776568676c706a6b776568767e68626e"));
        intent.setData(uri);
        PictureHideActivity activity = (PictureHideActivity) helper.activity;
        activity.context.sendBroadcast(intent);
        // The shared loading dialog is dismissed directly in this callback. The remaining work is
        // posted to the activity's UI thread with tag 21.
        UiUtils.loadingDialog.dismiss();
        activity.runOnUiThread(new androidx.constraintlayout.motion.widget.ufeddu628u640u642_2(21,
                helper, path));
    }

    private final void onScanCompletedImpl8(String str, Uri uri) {
        PictureSketchActivity.onSaveComplete((PictureSketchActivity)target, path, str, uri);
    }

    private final void onScanCompletedImpl9(String str, Uri uri) {
        PictureWaterActivity.onSaveComplete((PictureWaterActivity)target, path, str, uri);
    }

    private final void onScanCompletedImpl10(String str, Uri uri) {
        ExtractAudioActivity.onSaveComplete((ExtractAudioActivity)target, path, str, uri);
    }

    private final void onScanCompletedImpl11(String str, Uri uri) {
        BuyerWeifareActivity.onSaveComplete((BuyerWeifareActivity) target, path, str, uri);
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
        // The Impl numbers do not match kind values. Kinds 0 to 7 pick a specific handler, and any
        // other value falls to the PictureWaterActivity one. target must be the type that the
        // chosen branch casts to, or a ClassCastException follows.
        switch (kind) {
            case 0:
                onScanCompletedImpl11(str, uri);
                break;
            case 1:
                onScanCompletedImpl10(str, uri);
                break;
            case 2:
                onScanCompletedImpl3(str, uri);
                break;
            case 3:
                onScanCompletedImpl4(str, uri);
                break;
            case 4:
                onScanCompletedImpl5(str, uri);
                break;
            case 5:
                onScanCompletedImpl6(str, uri);
                break;
            case 6:
                onScanCompletedImpl7(str, uri);
                break;
            case 7:
                onScanCompletedImpl8(str, uri);
                break;
            default:
                onScanCompletedImpl9(str, uri);
        }
    }
}
