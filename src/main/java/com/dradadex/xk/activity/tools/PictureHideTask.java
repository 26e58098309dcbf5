/*
 * Saves a bitmap to shared storage and reloads the picture list, with the mode field choosing the
 * step. Mode 0 starts a new thread that runs this task again in mode 1. While that thread runs, it
 * shows loading, reloads the pictures and clears the loading flag on the calling thread. Any other
 * mode writes the bitmap to a timestamped file. On success it asks the media scanner to index the
 * file; if saving returns no path, it closes the dialog and posts a UI-thread runnable.
 */
package com.dradadex.xk.activity.tools;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import androidx.constraintlayout.helper.widget.ufeddu628u640u642_2;

import com.dradadex.rjk.R;
import com.dradadex.app.MediaScanCompletionListener;
import com.dradadex.download.utils.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class PictureHideTask implements Runnable {
    public final PictureHideHelper owner;
    public final Bitmap b;

    public PictureHideTask(PictureHideHelper owner, Bitmap b, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.b = b;
    }

    public final int mode;

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                PictureHideHelper owner = this.owner;
                Bitmap b = this.b;
                // Saving starts on its own thread before the reload, so the two run at the same
                // time. The loading flag is cleared once loadPictures returns, not when the save
                // completes.
                new Thread(new PictureHideTask(owner, b, 1)).start();
                PictureHideActivity activity = owner.activity;
                PictureHideActivity.showLoading(activity);
                PictureHideActivity.loadPictures(activity);
                PictureHideActivity.setLoading(activity, false);
                break;
            }
            default: {
                PictureHideActivity activity = owner.activity;
                // The directory is made from decoded fixed parts with the app name between them.
                String directory = PictureHideHelper.decodeString("7b") +
                        activity.context.getString(R.string.app_name)
                        + PictureHideHelper.decodeString("7ba1146d1f187f0d1942f6");

                String filename = PictureHideHelper.decodeString("1d436b61652f")
                        + new SimpleDateFormat(PictureHideHelper.decodeString("1c67022767273967")).format(new Date())
                        + PictureHideHelper.decodeString("7a39796e");

                // A null result means the save failed and is handled in the else branch.
                String fullPath = UiUtils.saveBitmap(b, directory, filename);

                if (fullPath != null) {
                    // The scan callback receives the owner and the saved path.
                    MediaScannerConnection.scanFile(activity, new String[]{fullPath}, null, new MediaScanCompletionListener(owner, fullPath, 6));
                } else {
                    UiUtils.loadingDialog.dismiss();
                    // The follow-up is posted to the UI thread because this branch runs on the
                    // worker thread started in mode 0.
                    activity.runOnUiThread(new ufeddu628u640u642_2(17, owner));
                }
            }
            break;
        }
    }
}
