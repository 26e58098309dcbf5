package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PictureNineActivityTest {

    @Test
    public void thePickedPictureIsCutIntoNineTilesUnderTheAppFolder() throws Exception {
        PictureNineActivity activity = Robolectric.buildActivity(PictureNineActivity.class).setup().get();
        activity.binding.button2.performClick();
        assertNull(ShadowToast.getLatestToast());

        File file = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(31, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity screen = shadowOf(activity);
        activity.binding.button1.performClick();
        Intent pick = screen.getNextStartedActivityForResult().intent;
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        activity.binding.button2.performClick();
        // the ninth tile saved shows the folder
        File folder = new File(ShadowToast.getTextOfLatestToast());
        assertEquals("rjk", folder.getName());
        File[] tiles = folder.listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(9, tiles.length);
        for (File tile : tiles) {
            Bitmap piece = BitmapFactory.decodeFile(tile.getPath());
            assertEquals(10, piece.getWidth());
            assertEquals(20, piece.getHeight());
        }
    }
}
