/*
 * Stand-in for the watermark text of the AndroidWM library (WatermarkText; not served by the registries),
 * under the name the code gives it. Written from its caller: "size" holds the text's
 * alpha (0 to 255, 50 by default), "rotation" its text size (20 by default).
 */
package watermark;

import android.graphics.Color;
import android.graphics.Paint;

public class WatermarkConfig {
    public String text = "";
    public double size = 50;
    public double rotation = 20;
    public int color = Color.BLACK;
    public Paint.Style style = Paint.Style.FILL;
    public WatermarkOffset offset = new WatermarkOffset();
}
