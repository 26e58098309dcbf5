/*
 * Checks the nine-grid cutter. A picked 31 by 60 picture is split into nine PNG tiles written into
 * a folder named rjk, and the toast after the last tile gives that folder's path.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dradadex.Pick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PictureNineActivityTest {

    @Test
    public void thePickedPictureIsCutIntoNineTilesUnderTheAppFolder() throws Exception {
        PictureNineActivity activity = Robolectric.buildActivity(PictureNineActivity.class).setup().get();
        activity.binding.button2.performClick();
        // With nothing picked, the save shows no toast.
        assertNull(ShadowToast.getLatestToast());

        // 31/3 with integer division gives tiles 10 wide, so the 31st column is in no tile; 60/3
        // gives tiles 20 high.
        File file = Pick.png(activity, Bitmap.createBitmap(31, 60, Bitmap.Config.ARGB_8888), "photo.png");
        Pick.file(activity, activity.binding.button1, file);

        activity.binding.button2.performClick();
        // the ninth tile saved shows the folder
        File folder = new File(ShadowToast.getTextOfLatestToast());
        assertEquals("rjk", folder.getName());
        // Every PNG in the folder is counted, so any other PNG there would make the count differ
        // from nine.
        File[] tiles = folder.listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(9, tiles.length);
        for (File tile : tiles) {
            Bitmap piece = BitmapFactory.decodeFile(tile.getPath());
            assertEquals(10, piece.getWidth());
            assertEquals(20, piece.getHeight());
        }
    }
}
