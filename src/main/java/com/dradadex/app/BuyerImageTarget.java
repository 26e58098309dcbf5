/*
 * Receives a drawable that Glide has loaded and shows it in the buyer-welfare screen's image view,
 * which it reaches through the callback owner's host; that host must be a BuyerWeifareActivity or
 * the cast fails.
 */
package com.dradadex.app;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Glide target of the buyer-welfare picture: kind 0 the address found in the response, 1 the API address. */
public final class BuyerImageTarget extends CustomTarget<Drawable> {
    public final BindingCallback owner;
    public final int kind;

    public BuyerImageTarget(BindingCallback owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        ((BuyerWeifareActivity) owner.host).binding.img.setImageDrawable(resource);
    }

    /**
     * Nothing is done here, so the image view keeps its last drawable when Glide clears this
     * target.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
