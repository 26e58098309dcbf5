package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.dradadex.Pick;
import com.dradadex.download.utils.UiUtils;

import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PictureBlurActivityTest {

    @Test
    public void blursThePickedPictureAndSavesUpToTheHiddenFileName() throws Exception {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        PictureBlurActivity activity = Robolectric.buildActivity(PictureBlurActivity.class).setup().get();
        activity.binding.button2.performClick();
        assertNotNull(ShadowToast.getLatestToast());

        File file = Pick.png(activity, Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888), "picture.png");
        assertEquals(Intent.ACTION_GET_CONTENT, Pick.file(activity, activity.binding.button1, file).getAction());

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
