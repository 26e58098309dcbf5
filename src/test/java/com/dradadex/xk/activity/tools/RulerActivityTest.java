/*
 * Renders RulerActivity's RulerView into a bitmap using native graphics and samples one column of
 * pixels to tell a centimetre scale from an inch scale.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.dradadex.xk.widget.RulerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulerActivityTest {

    @Test
    public void drawsACentimetreRuler() {
        RulerActivity activity = Robolectric.buildActivity(RulerActivity.class).setup().get();
        RulerView ruler = activity.binding.rulerView;
        Bitmap bitmap = Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888);
        ruler.draw(new Canvas(bitmap));

        // the long tick of the first centimetre reaches past the millimetre ticks; an inch ruler has none there
        int x = (int) (ruler.getWidth() / 5f * 0.9f);
        // With 160 dpi, one centimetre is 160 / 2.54 ≈ 63 px and three millimetres is 160 / 25.4 ×
        // 3 ≈ 19 px; the long tick must colour the first row while the short ticks leave the
        // second transparent.
        int cm = Math.round(activity.getResources().getDisplayMetrics().ydpi / 2.54f);
        int mm = Math.round(activity.getResources().getDisplayMetrics().ydpi / 25.4f * 3);
        assertNotEquals(0, Color.alpha(bitmap.getPixel(x, cm)));
        assertEquals(0, Color.alpha(bitmap.getPixel(x, mm)));
    }
}
