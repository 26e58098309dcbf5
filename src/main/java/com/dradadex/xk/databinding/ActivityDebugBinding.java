/*
 * Binds the four child views of the activity_debug layout (ctl, fab, text and toolbar) to typed
 * fields on an instance rooted at a CoordinatorLayout. Both inflate methods end in bind, which
 * looks the views up in that order. It throws a NullPointerException naming the first id it cannot
 * find, so a returned instance never holds a null field.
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
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.dradadex.rjk.R;

public final class ActivityDebugBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final TextView text;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ActivityDebugBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull ExtendedFloatingActionButton fab,
      @NonNull TextView text, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.ctl = ctl;
    this.fab = fab;
    this.text = text;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false so the inflater returns the layout root; parent only supplies
    // layout params, and the real attach follows below only when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out of this block with id still set to that view's id,
    // skipping the return.
    missingId: {
      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.fab;
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new ActivityDebugBinding((CoordinatorLayout) rootView, ctl, fab, text, toolbar);
    }
    // For example, if only fab is missing, ctl passes, id is R.id.fab at the break, and the
    // message carries fab's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
