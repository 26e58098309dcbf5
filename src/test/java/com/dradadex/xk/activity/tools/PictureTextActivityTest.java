package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureTextActivityTest {

    @Test
    public void thePickedPictureIsRedrawnInWholeBlocksOfTheText() throws Exception {
        PictureTextActivity activity = Robolectric.buildActivity(PictureTextActivity.class).setup().get();
        File file = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap picture = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.RED);
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity screen = shadowOf(activity);
        activity.binding.button1.performClick();
        Intent pick = screen.getNextStartedActivityForResult().intent;
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(50, ((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap().getWidth());

        // no text: nothing is made
        File made = new File(activity.getCacheDir(), "text.png");
        activity.binding.button2.performClick();
        Thread.sleep(100);
        assertFalse(made.exists());

        activity.binding.textInputEditText.setText("AB");
        activity.binding.button2.performClick();
        Idle.whileTrue(() -> ((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap().getWidth() == 50);
        // 20-pixel blocks: the width is cut down to 40, the height (40) stays
        Bitmap shown = ((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(40, shown.getHeight());
        assertTrue(made.length() > 0);
        // the characters take the blocks' colour, on white
        assertEquals(Color.WHITE, shown.getPixel(39, 39));
        boolean red = false;
        for (int x = 0; x < 40; x++) for (int y = 0; y < 40; y++) red |= shown.getPixel(x, y) == Color.RED;
        assertTrue(red);
    }
}
