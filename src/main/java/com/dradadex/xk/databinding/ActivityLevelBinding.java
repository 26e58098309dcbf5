/*
 * Binds the activity_level layout's views to typed fields: a collapsing toolbar layout, a
 * LevelView, a toolbar and two text views, tvvHorz and tvvVertical. A binding is made either by
 * inflate, which inflates the layout and hands off to bind, or by calling bind directly on an
 * existing root. bind needs all five IDs; it resolves them in declaration order and stops with a
 * NullPointerException at the first one it cannot find.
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

import com.dradadex.xk.widget.LevelView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.dradadex.rjk.R;

/**
 * The root is kept private and exposed through getRoot, while the five child views are public
 * final fields.
 */
public final class ActivityLevelBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final LevelView levelView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvvHorz;

  @NonNull
  public final TextView tvvVertical;

  private ActivityLevelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull LevelView levelView,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvvHorz, @NonNull TextView tvvVertical) {
    this.rootView = rootView;
    this.ctl = ctl;
    this.levelView = levelView;
    this.toolbar = toolbar;
    this.tvvHorz = tvvHorz;
    this.tvvVertical = tvvVertical;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, which always receives false, so the
    // returned view is the layout root.
    View root = inflater.inflate(R.layout.activity_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.levelView;
      LevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The two text views are checked separately. If tvvHorz is missing, the error names it even
      // when tvvVertical is missing too, because the block is left at the first failure.
      id = R.id.tvvHorz;
      TextView tvvHorz = ViewBindings.findChildViewById(rootView, id);
      if (tvvHorz == null) {
        break missingId;
      }

      id = R.id.tvvVertical;
      TextView tvvVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvvVertical == null) {
        break missingId;
      }

      return new ActivityLevelBinding((CoordinatorLayout) rootView, ctl, levelView, toolbar,
          tvvHorz, tvvVertical);
    }
    // id still holds the last ID assigned before the break, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
