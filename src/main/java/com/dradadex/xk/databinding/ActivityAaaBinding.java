/*
 * View binding for the activity_aaa layout. It inflates the layout, finds the back image and the
 * two cards by id and keeps them with the CoordinatorLayout root. bind is the one place the views
 * are looked up, and it fails with the name of the first missing id.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.rjk.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivityAaaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  private ActivityAaaBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView back,
      @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo) {
    this.rootView = rootView;
    this.back = back;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAaaBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent nothing is attached, and the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAaaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the root itself. It is added to parent
    // afterwards only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_aaa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAaaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so breaking out of the block leaves id naming
    // the view that was missing.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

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

      // The root is cast without a check; a root of another type throws ClassCastException.
      return new ActivityAaaBinding((CoordinatorLayout) rootView, back, cardOne, cardTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without card_one, for example, fails here with that id's resource name in the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
