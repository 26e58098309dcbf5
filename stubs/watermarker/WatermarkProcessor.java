/*
 * Stand-in for AndroidWM's Watermark (not served by the registries), under the name the code gives it:
 * drawText draws a text watermark on a fresh copy of the source image, which becomes the result, so
 * drawing again does not stack watermarks.
 */
package watermarker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import watermark.WatermarkConfig;

public class WatermarkProcessor {
    public Context context;
    public Bitmap source;
    public Object textConfig;
    public Bitmap canvasBitmap;
    public Object result;

    public void drawText(WatermarkConfig config) {
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(config.color);
        paint.setAlpha((int) config.size);
        paint.setStyle(config.style);
        paint.setTextSize((float) config.rotation);
        float x = (float) (config.offset.x * out.getWidth() / 100);
        new Canvas(out).drawText(config.text, x, out.getHeight() / 2f, paint);
        canvasBitmap = out;
        result = out;
    }
}
