/*
 * Checks the hidden-picture maker. From two grey pictures it builds one with alpha: shown over
 * white it gives the first picture, and over black the second. The save runs off the main thread,
 * and once writing fails the loading dialog closes, a toast appears, and the progress bar ends at
 * 100 and is hidden. Each corner of the made picture is then composited by hand and compared with
 * both sources.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureHideActivityTest {

    @Test
    public void twoPicturesMakeOneThatShowsTheFirstOverWhiteAndTheSecondOverBlack() throws Exception {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PictureHideActivity.class);
        PictureHideActivity activity = Robolectric.buildActivity(PictureHideActivity.class, start).setup().get();
        // greys 200 | 255 side by side, and 0 over 100
        Pick.file(activity, activity.binding.button1, picture(activity, "first.png", 200, 255, true));
        activity.binding.button3.performClick();
        // No dialog means that, with only the first picture picked, the button starts nothing, not
        // even the loading dialog.
        assertNull(ShadowDialog.getLatestDialog()); // one picture is not enough
        // The second picture is split by rows rather than columns, with rows 0 to 3 at 0 and rows
        // 4 to 7 at 100, so the four corners pair four different combinations of greys.
        Pick.file(activity, activity.binding.button2, picture(activity, "second.png", 0, 100, false));

        activity.binding.button3.performClick();
        // the save runs on its own thread; the name is hidden (""), so writing fails, the dialog closes and
        // a toast tells of the failure
        Idle.whileTrue(() -> ShadowToast.getLatestToast() == null);
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(UiUtils.loadingDialog.isShowing());
        // Progress at 100 with the bar gone shows that making the picture ran to its end before
        // the write failed.
        assertEquals(100, activity.binding.progressBar.getProgress());
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());

        Bitmap made = ((BitmapDrawable) activity.binding.img1.getDrawable()).getBitmap();
        // On the 8 by 8 picture, (7, 0) lies in the first picture's 255 columns and the second's 0
        // rows, and (0, 7) in the 200 columns and the 100 rows.
        int[][] greys = {{200, 0}, {255, 0}, {200, 100}, {255, 100}}; // first's and second's grey at each corner
        int[][] points = {{0, 0}, {7, 0}, {0, 7}, {7, 7}};
        for (int i = 0; i < 4; i++) {
            int pixel = made.getPixel(points[i][0], points[i][1]);
            // The made pixel is treated as grey, so only its blue channel is read as the grey
            // value.
            int alpha = Color.alpha(pixel), grey = Color.blue(pixel);
            // Over white the result is c·a/255 + 255·(255−a)/255. For 200 over white and 0 over
            // black, a is 55 and c is 0, which gives 0 + 200 = 200 here and 0 below. The delta of
            // 2 allows for rounding in the made pixel.
            assertEquals(greys[i][0], (grey * alpha + 255 * (255 - alpha)) / 255f, 2); // over white
            assertEquals(greys[i][1], grey * alpha / 255f, 2); // over black
        }
    }

    /**
     * Builds an opaque 8 by 8 grey PNG. With sideBySide, columns x < 4 are grey1 and the rest
     * grey2; otherwise rows y < 4 are grey1 and the rest grey2.
     */
    private static File picture(Activity activity, String name, int grey1, int grey2, boolean sideBySide) throws Exception {
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) {
            int grey = (sideBySide ? x : y) < 4 ? grey1 : grey2;
            picture.setPixel(x, y, Color.rgb(grey, grey, grey));
        }
        return Pick.png(activity, picture, name);
    }
}
