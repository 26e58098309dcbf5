/*
 * Wraps the activity_qq_privilege layout so its nine views are reached as typed fields: a
 * constraint layout, an icon with a name, a linear container, a RecyclerView, a text input with
 * its layout, and toolbar parts. The inflate overloads inflate and then bind; bind can also be
 * given an existing tree. bind searches the ids in a fixed order and builds the object only when
 * all nine are present. The first id it cannot find is named in the NullPointerException it
 * throws. The root must be a CoordinatorLayout.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dradadex.rjk.R;

/**
 * Only bind can construct this class, so a binding never holds a missing view; a new inflation
 * needs a new binding because the fields are final.
 */
public final class ActivityQqPrivilegeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayoutCompat linear;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Holds the RecyclerView itself and nothing more; its adapter and layout manager are not set up
   * by this class.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Plain field assignment; the guarantee that no argument is null comes from the checks in bind.
   */
  private ActivityQqPrivilegeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull SubtitleCollapsingToolbarLayout ctl,
      @NonNull AppCompatImageView icon, @NonNull LinearLayoutCompat linear,
      @NonNull AppCompatTextView name, @NonNull RecyclerView rv,
      @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.ctl = ctl;
    this.icon = icon;
    this.linear = linear;
    this.name = name;
    this.rv = rv;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQqPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root inflated without a parent; the caller decides where to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQqPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflation produce layout params while false keeps it from attaching; the
    // optional attach below is the single place the root joins the parent.
    View root = inflater.inflate(R.layout.activity_qq_privilege, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, as it is used here
      // unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQqPrivilegeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, and a miss breaks out with id still holding the missing view's
    // id. Example: if constraint, ctl, icon and linear are found but name is not, the break leaves
    // id equal to R.id.name, and rv and the later views are skipped.
    missingId: {
      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayoutCompat linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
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

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only when all nine views were found; a root that is not a CoordinatorLayout makes the
      // cast throw ClassCastException.
      return new ActivityQqPrivilegeBinding((CoordinatorLayout) rootView, constraint, ctl, icon,
          linear, name, rv, textInputEditText, textInputLayout, toolbar);
    }
    // Turns the failing id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, so recovery code has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
