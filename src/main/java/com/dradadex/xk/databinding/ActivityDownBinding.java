/*
 * Binds the activity_down layout: an ImageView, three MaterialCardViews, two RecyclerViews and a
 * FrameLayout are found under a CoordinatorLayout root and stored in final fields. Layout ids use
 * underscores (card_one, switch_rv) while the fields use camel case, so bind maps each id to its
 * field explicitly. Both inflate overloads end in bind. bind checks the eight ids in order and
 * throws a NullPointerException naming the first one that is missing.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.rjk.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Unlike the other CoordinatorLayout-rooted bindings here, this one holds no toolbar field.
 */
public final class ActivityDownBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MaterialCardView switchCard;

  @NonNull
  public final FrameLayout switchLayout;

  @NonNull
  public final RecyclerView switchRv;

  /**
   * Private; bind calls it only after all eight lookups have returned non-null views.
   */
  private ActivityDownBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView back,
      @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo,
      @NonNull MaterialCardView iconCard, @NonNull RecyclerView rv,
      @NonNull MaterialCardView switchCard, @NonNull FrameLayout switchLayout,
      @NonNull RecyclerView switchRv) {
    this.rootView = rootView;
    this.back = back;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.iconCard = iconCard;
    this.rv = rv;
    this.switchCard = switchCard;
    this.switchLayout = switchLayout;
    this.switchRv = switchRv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the layout root is returned; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_down, parent, false);
    // Attaching by hand needs a non-null parent; a null parent with attachToParent true throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path can report which view was absent.
    int id;
    // A break from any failed lookup skips the return and falls through to the exception below.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The resource id card_one maps to the field cardOne; this line is where the id and the
      // field are tied together.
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

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.switch_card;
      MaterialCardView switchCard = ViewBindings.findChildViewById(rootView, id);
      if (switchCard == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      FrameLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      // switch_rv and rv are distinct ids, so the layout needs two separate RecyclerViews, and
      // both are required.
      id = R.id.switch_rv;
      RecyclerView switchRv = ViewBindings.findChildViewById(rootView, id);
      if (switchRv == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ActivityDownBinding((CoordinatorLayout) rootView, back, cardOne, cardTwo, iconCard,
          rv, switchCard, switchLayout, switchRv);
    }
    // Example: if only switch_layout is missing, the first six lookups pass, id is
    // R.id.switch_layout at the break, switch_rv is never checked, and the message names
    // switch_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
