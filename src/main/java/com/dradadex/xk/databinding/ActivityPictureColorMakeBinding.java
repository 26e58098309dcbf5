/*
 * Connects the activity_picture_color_make layout, rooted in a CoordinatorLayout, to typed fields
 * for six child views, including two DiscreteSeekBar instances and a selectColor button. The
 * static inflate methods create the view tree and pass it to bind. bind resolves each ID in turn
 * and constructs the binding only after all are found. Nothing is cached beyond the final fields,
 * so each inflate or bind call yields a new instance.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.dradadex.rjk.R;
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public final class ActivityPictureColorMakeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final AppCompatImageView img;

  /**
   * seekbar1 and seekbar2 share a type, so only their IDs tell them apart.
   */
  @NonNull
  public final DiscreteSeekBar seekbar1;

  @NonNull
  public final DiscreteSeekBar seekbar2;

  @NonNull
  public final MaterialButton selectColor;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private ActivityPictureColorMakeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull AppCompatImageView img,
      @NonNull DiscreteSeekBar seekbar1, @NonNull DiscreteSeekBar seekbar2,
      @NonNull MaterialButton selectColor, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.ctl = ctl;
    this.img = img;
    this.seekbar1 = seekbar1;
    this.seekbar2 = seekbar2;
    this.selectColor = selectColor;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureColorMakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureColorMakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a given parent only shapes the root's layout params, and inflate
    // returns the layout root itself.
    View root = inflater.inflate(R.layout.activity_picture_color_make, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the return value the layout root. A null parent with
      // attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureColorMakeBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, and the error path reads it to name the view that was not found.
    int id;
    // The labelled block acts as a forward jump: each failed check breaks out and skips the
    // return.
    missingId: {
      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.seekbar1;
      DiscreteSeekBar seekbar1 = ViewBindings.findChildViewById(rootView, id);
      if (seekbar1 == null) {
        break missingId;
      }

      id = R.id.seekbar2;
      DiscreteSeekBar seekbar2 = ViewBindings.findChildViewById(rootView, id);
      if (seekbar2 == null) {
        break missingId;
      }

      id = R.id.selectColor;
      MaterialButton selectColor = ViewBindings.findChildViewById(rootView, id);
      if (selectColor == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityPictureColorMakeBinding((CoordinatorLayout) rootView, ctl, img, seekbar1,
          seekbar2, selectColor, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
