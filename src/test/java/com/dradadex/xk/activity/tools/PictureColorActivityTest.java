package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureColorActivityTest {

    @Test
    public void touchingThePickedPictureShowsThePixelsColourAndBackCloses() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PictureColorActivity.class);
        PictureColorActivity activity = Robolectric.buildActivity(PictureColorActivity.class, start).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.binding.button1.performClick();
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());

        // wider than the view, so that the view's points are not the bitmap's: red on the left, blue on the right
        Bitmap picture = Bitmap.createBitmap(1000, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        Canvas canvas = new Canvas(picture);
        canvas.clipRect(500, 0, 1000, 200);
        canvas.drawColor(Color.BLUE);
        File png = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.binding.card.getVisibility());

        View img = activity.binding.img;
        assertTrue(img.getWidth() < 500);
        touch(img, img.getWidth() * 3 / 4f, img.getHeight() / 2f);
        assertEquals(Color.BLUE, ((ColorDrawable) activity.binding.color.getBackground()).getColor());
        touch(img, img.getWidth() / 4f, img.getHeight() / 2f);
        assertEquals(Color.RED, ((ColorDrawable) activity.binding.color.getBackground()).getColor());
        assertEquals("#FFFF0000", activity.binding.textview.getText().toString());

        activity.binding.toolbar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }
}
