/*
 * Routes a media scanner completion back to the tool screen that saved a file. The constructor
 * stores the screen or helper (target), the saved file path and a kind number, and onScanCompleted
 * uses kind to pick one private forwarding method. Every forwarder except the kind 6 one casts
 * target to a single activity type and passes path, the scanner's path and the content Uri to that
 * type's static completion method. Kind 6 does the work itself: it broadcasts an intent carrying
 * the Uri, dismisses the shared loading dialog and posts a follow-up runnable to the UI thread.
 */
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

public final class MediaScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * Fixed at construction, so one listener always reaches the same handler.
     */
    public final int kind;
    public final Object target;
    /**
     * The path supplied by the caller, passed to each handler next to the str argument that the
     * scanner reports.
     */
    public final String path;

    public MediaScanCompletionListener(Object target, String path, int kind) {
        this.kind = kind;
        this.target = target;
        this.path = path;
    }

    private final void onIconSaved(String str, Uri uri) {
        IconSearchActivity.onSaveComplete((IconSearchActivity)target, path, str, uri);
    }

    private final void onBlurSaved(String str, Uri uri) {
        PictureBlurActivity.onSaved((PictureBlurActivity)target, path, str, uri);
    }

    private final void onColorMakeSaved(String str, Uri uri) {
        PictureColorMakeActivity.onSaveComplete((PictureColorMakeActivity)target, path, str, uri);
    }

    private final void onGreySaved(String str, Uri uri) {
        PictureGreyActivity.onSaveComplete((PictureGreyActivity)target, path, str, uri);
    }

    private final void onHiddenPictureSaved(String str, Uri uri) {
        // Kind 6 is the only branch whose target is a PictureHideHelper rather than an activity;
        // the activity is reached through its activity field.
        final PictureHideHelper helper = (PictureHideHelper)target;
        // The intent action comes from PictureHideHelper.decode, and its data is set to the Uri
        // the scan produced.
        Intent intent = new Intent(PictureHideHelper.decode("35686d717a616a2d20607d766c7d3d2865707a616627046f666a6f796b776568676c706a6b776568767e68626e"));
        intent.setData(uri);
        PictureHideActivity activity = helper.activity;
        activity.context.sendBroadcast(intent);
        // The dialog is the static one held by UiUtils and is dismissed directly here, while the
        // follow-up step is posted through runOnUiThread.
        UiUtils.loadingDialog.dismiss();
        // The posted runnable is built with tag 21 from the helper and the saved path.
        activity.runOnUiThread(new androidx.constraintlayout.motion.widget.ufeddu628u640u642_2(21,
                helper, path));
    }

    private final void onSketchSaved(String str, Uri uri) {
        PictureSketchActivity.onSaveComplete((PictureSketchActivity)target, path, str, uri);
    }

    private final void onWatermarkSaved(String str, Uri uri) {
        PictureWaterActivity.onSaveComplete((PictureWaterActivity)target, path, str, uri);
    }

    private final void onExtractedAudioSaved(String str, Uri uri) {
        ExtractAudioActivity.onSaveComplete((ExtractAudioActivity)target, path, str, uri);
    }

    private final void onBuyerWeifareSaved(String str, Uri uri) {
        BuyerWeifareActivity.onSaveComplete((BuyerWeifareActivity) target, path, str, uri);
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
        // Kinds 0 to 7 pick a specific handler, and any
        // other value falls to the PictureWaterActivity one. target must be the type that the
        // chosen branch casts to, or a ClassCastException follows.
        switch (kind) {
            case 0:
                onBuyerWeifareSaved(str, uri);
                break;
            case 1:
                onExtractedAudioSaved(str, uri);
                break;
            case 2:
                onIconSaved(str, uri);
                break;
            case 3:
                onBlurSaved(str, uri);
                break;
            case 4:
                onColorMakeSaved(str, uri);
                break;
            case 5:
                onGreySaved(str, uri);
                break;
            case 6:
                onHiddenPictureSaved(str, uri);
                break;
            case 7:
                onSketchSaved(str, uri);
                break;
            default:
                onWatermarkSaved(str, uri);
        }
    }
}
