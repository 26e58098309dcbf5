/*
 * Stand-in for the position of an AndroidWM watermark (WatermarkPosition; not served by the registries):
 * x is the left edge as a percentage of the image's width.
 */
package watermark;

public class WatermarkOffset {
    public double x;
}
