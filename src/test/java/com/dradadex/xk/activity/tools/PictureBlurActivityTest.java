package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import com.dradadex.download.utils.UiUtils;

import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PictureBlurActivityTest {

    @Test
    public void blursThePickedPictureAndSavesUpToTheHiddenFileName() throws Exception {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        PictureBlurActivity activity = Robolectric.buildActivity(PictureBlurActivity.class).setup().get();
        activity.binding.button2.performClick();
        assertNotNull(ShadowToast.getLatestToast());

        File file = new File(activity.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity screen = shadowOf(activity);
        activity.binding.button1.performClick();
        Intent pick = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // Blurry draws the picture, blurred with the seek bar's radius, into a new image (under the host,
        // RenderScript leaves its pixels as they are)
        assertEquals(View.VISIBLE, activity.binding.card.getVisibility());
        Bitmap shown = ((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap();
        assertEquals(16, shown.getWidth());
        assertEquals(8, shown.getHeight());

        // the file name is hidden (""): writing fails and the loading dialog closes
        activity.binding.button2.performClick();
        Idle.whileTrue(() -> UiUtils.loadingDialog.isShowing());
        assertFalse(UiUtils.loadingDialog.isShowing());
    }
}
