/*
 * Binds the views of the activity_date_calculator layout to typed public fields so callers reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up eleven child views by id in a fixed order. It stops at the first one it cannot find and
 * throws a NullPointerException naming that id. Otherwise it hands the root and every view to the
 * private constructor, so a returned instance never holds a null field.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.dradadex.rjk.R;

public final class ActivityDateCalculatorBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns this same CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView cardview1;

  @NonNull
  public final MaterialCardView cardview2;

  @NonNull
  public final MaterialCardView cardview3;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final TextView textview1;

  @NonNull
  public final TextView textview2;

  @NonNull
  public final TextView textview3;

  @NonNull
  public final TextView textview4;

  /**
   * Typed as TextInputEditText even though it is named like the TextView fields, so it accepts
   * typed input; bind looks it up with the same type.
   */
  @NonNull
  public final TextInputEditText textview5;

  @NonNull
  public final TextView textview6;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null.
   */
  private ActivityDateCalculatorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView cardview1, @NonNull MaterialCardView cardview2,
      @NonNull MaterialCardView cardview3, @NonNull SubtitleCollapsingToolbarLayout ctl,
      @NonNull TextView textview1, @NonNull TextView textview2, @NonNull TextView textview3,
      @NonNull TextView textview4, @NonNull TextInputEditText textview5,
      @NonNull TextView textview6, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cardview1 = cardview1;
    this.cardview2 = cardview2;
    this.cardview3 = cardview3;
    this.ctl = ctl;
    this.textview1 = textview1;
    this.textview2 = textview2;
    this.textview3 = textview3;
    this.textview4 = textview4;
    this.textview5 = textview5;
    this.textview6 = textview6;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDateCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDateCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so LayoutInflater returns the layout root rather than the
    // parent and uses parent only to build the root's layout params; the attach is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_date_calculator, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDateCalculatorBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names exactly the view
    // that was missing.
    int id;
    // Labeled block: each failed lookup breaks to the error code after it, and only a full run of
    // successful lookups reaches the return inside.
    missingId: {
      id = R.id.cardview1;
      MaterialCardView cardview1 = ViewBindings.findChildViewById(rootView, id);
      if (cardview1 == null) {
        break missingId;
      }

      id = R.id.cardview2;
      MaterialCardView cardview2 = ViewBindings.findChildViewById(rootView, id);
      if (cardview2 == null) {
        break missingId;
      }

      id = R.id.cardview3;
      MaterialCardView cardview3 = ViewBindings.findChildViewById(rootView, id);
      if (cardview3 == null) {
        break missingId;
      }

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.textview1;
      TextView textview1 = ViewBindings.findChildViewById(rootView, id);
      if (textview1 == null) {
        break missingId;
      }

      id = R.id.textview2;
      TextView textview2 = ViewBindings.findChildViewById(rootView, id);
      if (textview2 == null) {
        break missingId;
      }

      id = R.id.textview3;
      TextView textview3 = ViewBindings.findChildViewById(rootView, id);
      if (textview3 == null) {
        break missingId;
      }

      id = R.id.textview4;
      TextView textview4 = ViewBindings.findChildViewById(rootView, id);
      if (textview4 == null) {
        break missingId;
      }

      id = R.id.textview5;
      TextInputEditText textview5 = ViewBindings.findChildViewById(rootView, id);
      if (textview5 == null) {
        break missingId;
      }

      id = R.id.textview6;
      TextView textview6 = ViewBindings.findChildViewById(rootView, id);
      if (textview6 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new ActivityDateCalculatorBinding((CoordinatorLayout) rootView, cardview1, cardview2,
          cardview3, ctl, textview1, textview2, textview3, textview4, textview5, textview6,
          toolbar);
    }
    // Example: if cardview1 and cardview2 are found but cardview3 is not, id still equals
    // R.id.cardview3, and getResourceName gives its package:type/entry name for the message; the
    // later eight lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
