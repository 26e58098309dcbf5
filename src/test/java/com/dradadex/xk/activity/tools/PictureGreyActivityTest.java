package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PictureGreyActivityTest {

    @Test
    public void greysThePickedPictureAndSavesUpToTheHiddenFileName() throws IOException, InterruptedException {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        PictureGreyActivity activity = Robolectric.buildActivity(PictureGreyActivity.class).setup().get();
        activity.binding.button2.performClick();
        assertNotNull(ShadowToast.getLatestToast());

        File picture = new File(activity.getCacheDir(), "red.png");
        Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity screen = shadowOf(activity);
        activity.binding.button1.performClick();
        Intent pick = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        assertEquals(View.VISIBLE, activity.binding.card.getVisibility());
        Bitmap shown = ((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap();
        // 0.3 of red 255
        assertEquals(Color.rgb(76, 76, 76), shown.getPixel(1, 1));

        // the file name is hidden (""): writing fails and the loading dialog closes
        activity.binding.button2.performClick();
        Idle.whileTrue(() -> UiUtils.loadingDialog.isShowing());
        assertFalse(UiUtils.loadingDialog.isShowing());
    }
}
