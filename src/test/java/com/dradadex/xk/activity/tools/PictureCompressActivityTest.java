/*
 * Checks the compressor. A picked PNG is written again as a JPEG in a folder named rjk, and the
 * toast carries the saved path. A picture larger than a 1080 by 1920 screen is scaled down to fit
 * it with its proportions kept. Both tests read the saved file back through the latest toast's
 * text, so each save they make must end with that toast.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.dradadex.Pick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class PictureCompressActivityTest {

    @Test
    public void thePickedPictureIsWrittenAgainAsJpegUnderTheAppFolder() throws Exception {
        PictureCompressActivity activity = Robolectric.buildActivity(PictureCompressActivity.class).setup().get();
        // nothing picked: nothing happens
        activity.binding.button2.performClick();
        // No toast here shows that a save with no picture reports no path.
        assertEquals(null, ShadowToast.getLatestToast());

        File file = Pick.png(activity, Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888), "photo.png");
        assertEquals("image/*", Pick.file(activity, activity.binding.button1, file).getType());
        assertEquals(View.VISIBLE, activity.binding.card.getVisibility());

        activity.binding.button2.performClick();
        // the file keeps the picked name (its dot is looked up under a hidden string) and gets the format's
        // extension; the toast shows its path
        File saved = new File(ShadowToast.getTextOfLatestToast());
        // The name is the picked name with "jpeg" added and nothing between: photo.png and jpeg
        // give photo.pngjpeg.
        assertEquals("photo.pngjpeg", saved.getName());
        assertEquals("rjk", saved.getParentFile().getName());
        assertTrue(saved.length() > 0);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds only the header is read, so outWidth gives the width without
        // decoding pixels. A width of 40 shows that a 40 by 20 picture, which fits the screen, is
        // not resized.
        BitmapFactory.decodeFile(saved.getPath(), bounds);
        assertEquals(40, bounds.outWidth);
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved)) {
            in.read(head);
        }
        // JPEG's start-of-image marker
        assertEquals(0xFFD8, (head[0] & 0xFF) << 8 | head[1] & 0xFF);
    }

    @Test
    public void aPictureLargerThanTheScreenIsFittedIntoItWithItsProportions() throws Exception {
        // For a 1080 by 1920 screen, 2160 by 1000 scales by 1080/2160 = 0.5 to 1080 by 500, and
        // 1000 by 3840 scales by 1920/3840 = 0.5 to 500 by 1920.
        PictureCompressActivity activity = Robolectric.buildActivity(PictureCompressActivity.class).setup().get();
        // too wide for 1080 x 1920: the width fits, the height follows
        assertEquals("1080x500", compress(activity, 2160, 1000));
        // too high: the height fits, the width follows
        assertEquals("500x1920", compress(activity, 1000, 3840));
    }

    /**
     * Picks a new PNG named after its width, so the two calls use different files (2160.png and
     * 1000.png), saves it, and returns the saved JPEG's size as width x height.
     */
    private static String compress(PictureCompressActivity activity, int width, int height) throws Exception {
        Pick.file(activity, activity.binding.button1,
                Pick.png(activity, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888), width + ".png"));
        activity.binding.button2.performClick();
        // The path comes from the latest toast, so if this save showed none, the previous call's
        // file would be decoded instead.
        Bitmap saved = BitmapFactory.decodeFile(ShadowToast.getTextOfLatestToast());
        return saved.getWidth() + "x" + saved.getHeight();
    }
}
