/*
 * Binds the activity_video_parse_browser layout, whose root is a LinearLayout and not a
 * CoordinatorLayout. It exposes a tip card with its hide button, a toolbar, and a
 * LinearLayoutCompat under the id web, which bind finds in that order. inflate creates the tree
 * and delegates to bind, and the first absent id raises a NullPointerException carrying its
 * resource name.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.rjk.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityVideoParseBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton tipHide;

  @NonNull
  public final MaterialCardView tipLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayoutCompat web;

  private ActivityVideoParseBrowserBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton tipHide, @NonNull MaterialCardView tipLayout,
      @NonNull MaterialToolbar toolbar, @NonNull LinearLayoutCompat web) {
    this.rootView = rootView;
    this.tipHide = tipHide;
    this.tipLayout = tipLayout;
    this.toolbar = toolbar;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoParseBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoParseBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root; attaching happens below only when
    // asked, and then the parent must not be null.
    View root = inflater.inflate(R.layout.activity_video_parse_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoParseBrowserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tip_hide;
      MaterialButton tipHide = ViewBindings.findChildViewById(rootView, id);
      if (tipHide == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      MaterialCardView tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web;
      LinearLayoutCompat web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // Casting the root to LinearLayout comes last, after the four lookups, so a wrong root type
      // shows up as ClassCastException only when every child exists.
      return new ActivityVideoParseBrowserBinding((LinearLayout) rootView, tipHide, tipLayout,
          toolbar, web);
    }
    // Reached only through a break, when id holds whichever of tip_hide, tip_layout, toolbar or
    // web was checked first and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
