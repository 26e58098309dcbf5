/*
 * A Glide target that puts a loaded bitmap into the given ImageView. It reacts to the load
 * finishing and to the load being cleared. Because the no-argument CustomTarget constructor is
 * used implicitly, Glide loads the image at its original size.
 */
package com.dradadex.xk.music.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Shows the player's background image once loaded. */
public final class BackgroundTarget extends CustomTarget<Bitmap> {
    public final MusicControllerCallback this$1;
    public final ImageView imageView;

    public BackgroundTarget(MusicControllerCallback callback, ImageView imageView) {
        this.this$1 = callback;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Called by Glide on the main thread once decoding has finished; the transition argument
        // is ignored, so the bitmap appears with no animation.
        imageView.setImageBitmap(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Glide may reuse the bitmap after clearing the load, so the view must stop showing it;
        // the placeholder, possibly null, takes its place.
        imageView.setImageDrawable(placeholder);
    }
}
