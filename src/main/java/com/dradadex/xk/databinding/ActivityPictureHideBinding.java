/*
 * Holds typed references to the seven child views of the activity_picture_hide layout, rooted in a
 * CoordinatorLayout: three buttons, two images, a ContentLoadingProgressBar and a toolbar. inflate
 * builds the tree and delegates to bind, which finds every view by ID in a set order and throws on
 * the first one that is absent. All fields are final, so the binding keeps the references from the
 * tree it was bound to.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.dradadex.rjk.R;

public final class ActivityPictureHideBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final MaterialButton button3;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  /**
   * Its resource ID is progress_bar while the field is progressBar. The underscore name is the one
   * that appears in a missing-view error.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, and bind is the only caller, supplying views already checked for null.
   */
  private ActivityPictureHideBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton button1, @NonNull MaterialButton button2,
      @NonNull MaterialButton button3, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.img1 = img1;
    this.img2 = img2;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureHideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root, while a non-null parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.activity_picture_hide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureHideBinding bind(@NonNull View rootView) {
    // Tracks the current ID so a failed lookup can be named after the break.
    int id;
    missingId: {
      id = R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      MaterialButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only when all seven lookups return non-null. The cast fails with ClassCastException
      // for a root that is not a CoordinatorLayout.
      return new ActivityPictureHideBinding((CoordinatorLayout) rootView, button1, button2,
          button3, img1, img2, progressBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // As an example, a tree lacking img2 yields "Missing required view with ID: " followed by its
    // full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
