/*
 * Checks the greyscale tool. A picked 4 by 4 red picture is shown grey, and saving opens the
 * shared loading dialog, which must close again. A save click before any picture is picked gives a
 * toast.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PictureGreyActivityTest {

    @Test
    public void greysThePickedPictureAndSavesUpToTheHiddenFileName() throws IOException, InterruptedException {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        PictureGreyActivity activity = Robolectric.buildActivity(PictureGreyActivity.class).setup().get();
        activity.binding.button2.performClick();
        assertNotNull(ShadowToast.getLatestToast());

        Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // A solid colour gives every pixel the same grey, so checking the one pixel at (1, 1)
        // stands for the whole image.
        red.eraseColor(Color.RED);
        File picture = Pick.png(activity, red, "red.png");
        assertEquals(Intent.ACTION_GET_CONTENT, Pick.file(activity, activity.binding.button1, picture).getAction());

        assertEquals(View.VISIBLE, activity.binding.card.getVisibility());
        // 255 times 0.3 is 76.5, and the expected 76 means the fraction is dropped; green and blue
        // are 0, so they add nothing whatever their weights.
        Bitmap shown = ((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap();
        // 0.3 of red 255
        assertEquals(Color.rgb(76, 76, 76), shown.getPixel(1, 1));

        // the file name is hidden (""): writing fails and the loading dialog closes
        activity.binding.button2.performClick();
        // loadingDialog was nulled at the start, so the dialog read here is the one this save
        // opened.
        Idle.whileTrue(() -> UiUtils.loadingDialog.isShowing());
        assertFalse(UiUtils.loadingDialog.isShowing());
    }
}
