/*
 * Turns an image file into a text mosaic on a background thread. The source is decoded and cut
 * into square blocks of blockSize pixels, and each block becomes one character of text painted in
 * the block's average colour over a background of color. Characters of text are used in order and
 * wrap around, so a short string repeats across the grid. The result is written to outputFile as
 * PNG, then handler gets a message with what 1 whose obj is the PNG bytes, or null when decoding
 * or writing failed. Every public field must be set before start().
 */
package com.dradadex.xk.activity.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class MosaicThread extends Thread {
	public Handler handler;
	public File outputFile;
	public String text;
	public File sourceFile;
	public int blockSize;
	public int color;
	
	@Override
	public final void run() {
        Bitmap bitmap = BitmapFactory.decodeFile(sourceFile.getAbsolutePath());
        Bitmap temp;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Each size is cut down to a whole number of blocks: with blockSize 10, a width of 105
            // gives 100 and a width of 100 stays 100. A blockSize of zero throws here.
            int w = (bitmap.getWidth() % blockSize == 0) ? bitmap.getWidth() : bitmap.getWidth() / blockSize * blockSize;
            int h = (bitmap.getHeight() % blockSize == 0) ? bitmap.getHeight() : bitmap.getHeight() / blockSize * blockSize;
            temp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(temp);
            // Fills the background with the field color. The block loop below declares a local
            // color that hides this field.
            canvas.drawColor(color);
            int offset = 0;
            // The loops run over the full source size, so blocks past w or h are still sampled and
            // drawn at their own x and y.
            for (int y = 0; y < height; y += blockSize) {
                for (int x = 0; x < width; x += blockSize) {
                    int[] pixels = new int[blockSize * blockSize];
                    int count = 0;
                    for (int i = y; i < y + blockSize && i < bitmap.getHeight(); i++) { for (int j = x; j < x + blockSize && j < bitmap.getWidth(); j++) {
                        pixels[count++] = bitmap.getPixel(j, i);
                    }
                    }
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    int r = 0, g = 0, b = 0;
                    for (int pixel : pixels) {
                        r += (pixel & 0xFF0000) >> 16;
                        g += (pixel & 0x00FF00) >> 8;
                        b += pixel & 0x0000FF;
                    }
                    // Each channel is rounded to the nearest integer: a channel sum of 2550 over
                    // 100 slots gives 25.5, which rounds to 26.
                    int color = Color.argb(255, Math.round(r / (float) pixels.length), Math.round(g / (float) pixels.length), Math.round(b / (float) pixels.length));
                    paint.setColor(color);
                    paint.setTextSize(blockSize);
                    // Ascent is negative, so fontHeight is the text size less the glyph height
                    // above the baseline. With size 20 and ascent -18 it is 2, and the baseline at
                    // y + 18 puts the glyph's top near y.
                    float fontHeight = paint.getFontMetrics().ascent + paint.getTextSize();
                    // text must hold at least one character, or charAt(0) throws. offset walks
                    // through text one block at a time in row order and wraps to 0 at the end.
                    canvas.drawText(String.valueOf(text.charAt(offset)), x, y + blockSize - fontHeight, paint);
                    offset += 1;
                    if (offset == text.length())
                        offset = 0;
                }
            }
        } else {
            // Decode the hex-encoded error message
            String message;
            // The message bytes come from hex pairs, and each byte is then XORed with the previous
            // result and a fixed key. Any failure leaves the message empty.
            try {
                char[] hexChars = "684e787c69743526676a65647e312762202b7e7c6527".toCharArray();
                byte[] bytes = new byte[22];
                for (int i = 0; i < 22; i++) {
                    int index = i * 2;
                    int high = "0123456789abcdef".indexOf(hexChars[index]) << 4;
                    bytes[i] = (byte) ("0123456789abcdef".indexOf(hexChars[index + 1]) | high);
                }
                byte key = (byte) 101;
                byte current = (byte) (bytes[0] ^ 0x2a);
                bytes[0] = current;
                for (int i = 1; i < 22; i++) {
                    current = (byte) (current ^ bytes[i] ^ key);
                    bytes[i] = current;
                }
                message = new String(bytes, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                message = "";
            }
            // An image that cannot be decoded is logged and reported to the handler as no data.
            new IllegalArgumentException(message).printStackTrace();
            // A null obj is the same signal the write path gives on failure. The return skips the
            // write because temp was never created.
            handler.sendMessage(handler.obtainMessage(1, null));
            return;
        }
        FileOutputStream fos = null;
        ByteArrayOutputStream baos = null;
        byte[] buf = null;
        int len;
        try {
            // Opening the stream creates or truncates the file before the bitmap is compressed
            // into memory. PNG is lossless, so the quality value 100 has no effect.
            fos = new FileOutputStream(outputFile);
            baos = new ByteArrayOutputStream();
            temp.compress(Bitmap.CompressFormat.PNG, 100, baos);
            buf = baos.toByteArray();
            len = buf.length;
            fos.write(buf, 0, len);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write reports no data
            buf = null;
        } finally {
            // Each stream is closed on its own, so a failure closing one still lets the other
            // close. Close errors are only logged.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // buf holds the PNG bytes, or null after any failure above.
        handler.sendMessage(handler.obtainMessage(1, buf));
    }
}
