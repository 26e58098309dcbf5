/*
 * Checks the colour picker. A picked 1000 by 200 picture, red on its left half and blue on its
 * right, is shown, and a touch on the image reports the pixel under it in two ways: the colour
 * view's background and a hex text. Touches at a quarter and at three quarters of the view's width
 * must land on the bitmap's two halves. That only holds if view coordinates are scaled to bitmap
 * coordinates.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dradadex.Pick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Canvas drawing and getPixel work on real pixels, which the red and
 * blue halves need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureColorActivityTest {

    @Test
    public void touchingThePickedPictureShowsThePixelsColourAndBackCloses() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PictureColorActivity.class);
        PictureColorActivity activity = Robolectric.buildActivity(PictureColorActivity.class, start).setup().get();

        // wider than the view, so that the view's points are not the bitmap's: red on the left, blue on the right
        Bitmap picture = Bitmap.createBitmap(1000, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        Canvas canvas = new Canvas(picture);
        // Clipping to x 500 to 1000 makes drawColor paint only the right half blue, while the left
        // half keeps the red from eraseColor.
        canvas.clipRect(500, 0, 1000, 200);
        canvas.drawColor(Color.BLUE);
        Intent pick = Pick.file(activity, activity.binding.button1, Pick.png(activity, picture, "picked.png"));
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Runs the main looper's queued work so the picked picture is loaded and the card shown
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.binding.card.getVisibility());

        View img = activity.binding.img;
        // For a view 400 wide, unscaled x 300 would read red, while scaled to the bitmap it is
        // 750, which is blue; a view 500 or wider could not tell the two apart.
        assertTrue(img.getWidth() < 500);
        touch(img, img.getWidth() * 3 / 4f, img.getHeight() / 2f);
        assertEquals(Color.BLUE, ((ColorDrawable) activity.binding.color.getBackground()).getColor());
        touch(img, img.getWidth() / 4f, img.getHeight() / 2f);
        assertEquals(Color.RED, ((ColorDrawable) activity.binding.color.getBackground()).getColor());
        // The text is the ARGB colour in upper-case hex: alpha FF, red FF, green and blue 00.
        assertEquals("#FFFF0000", activity.binding.textview.getText().toString());

        activity.binding.toolbar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Sends only an ACTION_DOWN, whose down and event times are both the current uptime, so the
     * image's touch handling must act on the down alone with no move or up following.
     */
    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }
}
