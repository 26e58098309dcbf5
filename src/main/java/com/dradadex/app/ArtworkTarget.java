/*
 * Hands a cover bitmap loaded by Glide on to the music service as album art, through the
 * MediaItemCallback held as owner.
 */
package com.dradadex.app;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dradadex.xk.music.notification.MediaItemCallback;
import com.dradadex.xk.music.notification.MediaService;

/** Glide target of a loaded cover; kind 2 keeps it as the album art of the item MediaItemCallback plays. */
public final class ArtworkTarget extends CustomTarget<Bitmap> {
    public final Object owner;
    public final int kind;

    public ArtworkTarget(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Owner is cast whatever the kind, so every instance needs a MediaItemCallback owner or
        // this throws ClassCastException.
        MediaService.setAlbumArt(((MediaItemCallback) owner).service, resource);
    }

    /**
     * When Glide clears the load, the album art already set stays as it is.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
