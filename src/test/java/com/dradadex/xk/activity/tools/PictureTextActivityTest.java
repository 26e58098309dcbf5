/*
 * Checks the text-picture tool. A picked picture is redrawn on white as characters of the typed
 * text, each block taking its colour from the picture, and the result is shown and written to
 * text.png in the cache folder. Making needs text: with the field empty, the input layout shows an
 * error and nothing is written, and typing clears the error.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.dradadex.Pick;
import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureTextActivityTest {

    @Test
    public void thePickedPictureIsRedrawnInWholeBlocksOfTheText() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PictureTextActivity.class);
        PictureTextActivity activity = Robolectric.buildActivity(PictureTextActivity.class, start).setup().get();
        int[] bands = {Color.RED, Color.GREEN, Color.BLUE}; // a band of 20 rows each
        Bitmap picture = Bitmap.createBitmap(50, 60, Bitmap.Config.ARGB_8888);
        // Rows 0 to 19 are red, 20 to 39 green and 40 to 59 blue, with y / 20 picking the band.
        for (int x = 0; x < 50; x++) for (int y = 0; y < 60; y++) picture.setPixel(x, y, bands[y / 20]);
        Pick.file(activity, activity.binding.button1, Pick.png(activity, picture, "photo.png"));
        assertEquals(50, ((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap().getWidth());

        // no text: nothing is made and the field is marked, until it is typed in
        File made = new File(activity.getCacheDir(), "text.png");
        activity.binding.button2.performClick();
        // The sleep leaves time for any work the click started, so a file still missing afterwards
        // means none was made.
        Thread.sleep(100);
        assertFalse(made.exists());
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());

        activity.binding.textInputEditText.setText("W");
        assertFalse(activity.binding.textInputLayout.isErrorEnabled());
        activity.binding.button2.performClick();
        // The wait ends once the shown bitmap is no longer the picked one, whose width of 50 the
        // made picture does not have.
        Idle.whileTrue(() -> ((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap().getWidth() == 50);
        // 20-pixel blocks: the width is cut down to 40, the height (60) stays
        Bitmap shown = ((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap();
        // With 20-pixel blocks, 50 / 20 = 2 whole blocks give 40 columns, and 60 / 20 = 3 blocks
        // keep all 60 rows.
        assertEquals(40, shown.getWidth());
        assertEquals(60, shown.getHeight());
        assertTrue(made.length() > 0);
        // on white, each band's characters are in its own rows and colour, the last band's included
        assertEquals(Color.WHITE, shown.getPixel(39, 0));
        for (int band = 0; band < 3; band++) {
            int[] count = new int[3];
            for (int x = 0; x < 40; x++) for (int y = band * 20; y < band * 20 + 20; y++) {
                // Pixels are matched exactly against the band colours, so blended edge pixels
                // count toward no colour.
                for (int colour = 0; colour < 3; colour++) if (shown.getPixel(x, y) == bands[colour]) count[colour]++;
            }
            // Each band must hold some pixels of its own colour and none of the other two, so a
            // character drawn in the wrong rows or colour fails.
            for (int colour = 0; colour < 3; colour++) assertEquals(colour == band, count[colour] > 0);
        }
    }
}
