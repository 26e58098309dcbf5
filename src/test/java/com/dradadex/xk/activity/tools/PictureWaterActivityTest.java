/*
 * Checks the watermark tool. The picked all-black picture is shown unchanged until text is typed,
 * then redrawn with the text on it, which hasLight detects. An empty field sets the input layout's
 * error and typing clears it. Saving opens the shared loading dialog, which must close again.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureWaterActivityTest {

    @Test
    public void typedTextIsDrawnOnThePickedPictureAndSavedUpToTheHiddenFileName() throws Exception {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        PictureWaterActivity activity = Robolectric.buildActivity(PictureWaterActivity.class).setup().get();
        activity.binding.button2.performClick();
        assertNotNull(ShadowToast.getLatestToast());

        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // On an all-black picture, any pixel with red above 0 can only come from the drawn text.
        picture.eraseColor(Color.BLACK);
        File file = Pick.png(activity, picture, "black.png");
        Pick.file(activity, activity.binding.button1, file);

        // no text yet: the field shows its error and the picture is shown as picked
        assertEquals(View.VISIBLE, activity.binding.constraint.getVisibility());
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        Bitmap plain = ((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap();
        assertFalse(hasLight(plain));

        // Setting the text redraws the shown picture at once, with no click, so the bitmap is read
        // again after it.
        activity.binding.textInputEditText.setText("WWWW");
        assertFalse(activity.binding.textInputLayout.isErrorEnabled());
        Bitmap marked = ((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap();
        assertTrue(hasLight(marked));

        // the file name is hidden (""): writing fails and the loading dialog closes
        activity.binding.button2.performClick();
        Idle.whileTrue(() -> UiUtils.loadingDialog.isShowing());
        assertFalse(UiUtils.loadingDialog.isShowing());
    }

    /**
     * Scans every pixel, 200 by 100 here, and stops at the first whose red channel is above 0;
     * text drawn with red at 0 would not count.
     */
    private static boolean hasLight(Bitmap bitmap) {
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if (Color.red(bitmap.getPixel(x, y)) > 0) return true;
        return false;
    }
}
