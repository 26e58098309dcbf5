/*
 * Holds typed references to the views of the activity_start layout, whose root is a MotionLayout.
 * The two inflate overloads build the view tree and pass it to bind, and bind can also take a root
 * that was inflated elsewhere. bind looks up six children by id in a fixed order and stops at the
 * first one that is absent, throwing a NullPointerException that names it. A returned binding
 * therefore never holds a null field. The motionLayout field and getRoot return the same object.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.rjk.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final MaterialCardView skip;

  @NonNull
  public final TextView skipText;

  private ActivityStartBinding(@NonNull MotionLayout rootView, @NonNull LinearLayout bottomLayout,
      @NonNull TextView content, @NonNull ImageView image, @NonNull MotionLayout motionLayout,
      @NonNull TextView name, @NonNull MaterialCardView skip, @NonNull TextView skipText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.content = content;
    this.image = image;
    this.motionLayout = motionLayout;
    this.name = name;
    this.skip = skip;
    this.skipText = skipText;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container until something adds it
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching, so the inflater returns the layout root
    // and not the parent; the addView below does the attaching. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root view is cast here and is not looked up as a child. Because the cast comes before
      // the name lookup, a root of another type throws ClassCastException even when name, skip and
      // skip_text are present.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.skip;
      MaterialCardView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.skip_text;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      return new ActivityStartBinding((MotionLayout) rootView, bottomLayout, content, image,
          motionLayout, name, skip, skipText);
    }
    // id still holds the last value assigned before the break. For example, a layout that has
    // every view except skip_text yields a name ending in id/skip_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
