/*
 * Glide bitmap transformation chosen by kind: kind 1 gives a cheap blur by shrinking the picture
 * and enlarging it again, and any other kind clips its corners to a 24-pixel radius. The kind also
 * goes into the disk cache key, equals and hashCode, so Glide caches and reuses results separately
 * for each kind.
 */
package transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** The app's picture transformation: kind 1 blurs the picture (the player's background), the others round its corners. */
public class ImageTransformation extends BitmapTransformation {
    private final int kind;

    public ImageTransformation(int kind) {
        this.kind = kind;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so both branches keep the source bitmap's size.
        if (kind != 1) return TransformationUtils.roundedCorners(pool, toTransform, 24);
        // drawn at an eighth of its size and scaled back up with filtering
        Bitmap small = Bitmap.createScaledBitmap(toTransform, Math.max(1, toTransform.getWidth() / 8), Math.max(1, toTransform.getHeight() / 8), true);
        // An 800x600 picture becomes 100x75 and then 800x600 again. Math.max keeps a picture under
        // 8 pixels wide from shrinking to zero.
        return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // This key must agree with equals, so that each kind keeps its own cached results.
        messageDigest.update(("transform.ImageTransformation" + kind).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ImageTransformation && ((ImageTransformation) other).kind == kind;
    }

    @Override
    public int hashCode() {
        return ("transform.ImageTransformation" + kind).hashCode();
    }
}
