/*
 * Wraps the activity_screen layout, whose root is itself a LinearLayoutCompat, in a holder; the
 * inflate methods load the layout and pass it to bind, which does no child lookups.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.rjk.R;

public final class ActivityScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat linear1;

  private ActivityScreenBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat linear1) {
    this.rootView = rootView;
    this.linear1 = linear1;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenBinding bind(@NonNull View rootView) {
    // linear1 is the root view itself, not a child, so getRoot and linear1 return the same object;
    // a root of any other type fails here with a ClassCastException, not a missing-view error.
    LinearLayoutCompat linear1 = (LinearLayoutCompat) rootView;

    return new ActivityScreenBinding((LinearLayoutCompat) rootView, linear1);
  }
}
