/*
 * Binds the activity_first layout, a FrameLayout root holding two cards, date and name TextViews,
 * an ImageView and a MaterialButton, to public final fields. The inflate overloads inflate the
 * layout and delegate to bind. bind looks up the six ids in order and throws a
 * NullPointerException naming the first one it cannot find. Otherwise it builds the instance
 * through the private constructor.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.rjk.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityFirstBinding implements ViewBinding {
  /**
   * Typed FrameLayout, unlike the CoordinatorLayout roots of the other activity bindings here, so
   * getRoot returns a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialButton materialbutton1;

  @NonNull
  public final TextView name;

  /**
   * Private; bind is the only path to an instance, after all six views are found.
   */
  private ActivityFirstBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView cardOne,
      @NonNull MaterialCardView cardTwo, @NonNull TextView date, @NonNull ImageView image,
      @NonNull MaterialButton materialbutton1, @NonNull TextView name) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.date = date;
    this.image = image;
    this.materialbutton1 = materialbutton1;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false so the layout root, not the parent, comes back; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_first, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it identifies the missing view.
    int id;
    // Any null lookup leaves this block early and skips the return.
    missingId: {
      id = R.id.card_one;
      MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.card_two;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.materialbutton1;
      MaterialButton materialbutton1 = ViewBindings.findChildViewById(rootView, id);
      if (materialbutton1 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException here.
      return new ActivityFirstBinding((FrameLayout) rootView, cardOne, cardTwo, date, image,
          materialbutton1, name);
    }
    // Example: if image is missing, card_one, card_two and date pass, id is R.id.image,
    // materialbutton1 and name are never checked, and the message names image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
