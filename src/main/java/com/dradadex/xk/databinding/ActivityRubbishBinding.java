/*
 * Binds the activity_rubbish layout's seven views (a card, a text input with its layout, two text
 * views and toolbar parts) under a CoordinatorLayout root. Inflation goes through the inflate
 * overloads, which pass the root to bind; bind also takes a tree inflated elsewhere. bind looks up
 * the ids in a fixed order and returns a binding only when all are present. A missing view
 * produces a NullPointerException carrying that view's resource name.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dradadex.rjk.R;

/**
 * Only bind calls the private constructor, so no public field is ever null, and the final fields
 * keep the binding tied to one tree.
 */
public final class ActivityRubbishBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final AppCompatTextView textview1;

  @NonNull
  public final AppCompatTextView textview2;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Assigns fields as given; the non-null checks happen in bind before this runs.
   */
  private ActivityRubbishBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView cardview, @NonNull SubtitleCollapsingToolbarLayout ctl,
      @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout,
      @NonNull AppCompatTextView textview1, @NonNull AppCompatTextView textview2,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.ctl = ctl;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
    this.textview1 = textview1;
    this.textview2 = textview2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRubbishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRubbishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so the root joins the parent at most once; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rubbish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRubbishBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out with id holding its id. Example: with cardview through
    // textview1 found and textview2 missing, id equals R.id.textview2 at the break, and toolbar is
    // skipped.
    missingId: {
      id = R.id.cardview;
      MaterialCardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.textInputEditText;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.textview1;
      AppCompatTextView textview1 = ViewBindings.findChildViewById(rootView, id);
      if (textview1 == null) {
        break missingId;
      }

      id = R.id.textview2;
      AppCompatTextView textview2 = ViewBindings.findChildViewById(rootView, id);
      if (textview2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only with all seven views found; a root that is not a CoordinatorLayout makes this
      // cast throw ClassCastException.
      return new ActivityRubbishBinding((CoordinatorLayout) rootView, cardview, ctl,
          textInputEditText, textInputLayout, textview1, textview2, toolbar);
    }
    // Converts the numeric id into its resource name so the thrown message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
