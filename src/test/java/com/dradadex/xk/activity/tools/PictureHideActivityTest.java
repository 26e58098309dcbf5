package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.dradadex.download.utils.UiUtils;
import com.dradadex.rjk.R;

import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PictureHideActivityTest {

    @Test
    public void savingThePickedPictureStopsAtTheHiddenFileNameAndSaysSo() throws Exception {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        PictureHideActivity activity = Robolectric.buildActivity(PictureHideActivity.class).setup().get();
        View progress = activity.findViewById(R.id.progress_bar);
        assertEquals(View.GONE, progress.getVisibility());
        activity.binding.button2.performClick();
        assertNull(ShadowDialog.getLatestDialog());

        File file = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity screen = shadowOf(activity);
        activity.binding.button1.performClick();
        Intent pick = screen.getNextStartedActivityForResult().intent;
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(View.VISIBLE, activity.binding.card.getVisibility());
        assertNotNull(activity.binding.img.getDrawable());

        activity.binding.button2.performClick();
        // the save runs on its own thread; the name is hidden (""), so writing fails, the dialog closes and
        // a toast tells of the failure
        Idle.whileTrue(() -> ShadowToast.getLatestToast() == null);
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(UiUtils.loadingDialog.isShowing());
    }
}
