/*
 * Exposes the views of the fragment_app_list layout, whose root is a CoordinatorLayout, as seven
 * typed fields. They include an AppBarLayout, a FloatingActionButton, a RecyclerView and a
 * SmartRefreshLayout. inflate builds the tree and passes it to bind, which looks up each field's
 * view by id and calls the private constructor. No field is null once an instance exists.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.rjk.R;
import com.dradadex.xk.widget.MarqueeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAppListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Bound by the id gdtz. Its type is a widget class from this app's own com.dradadex.xk.widget
   * package rather than from a library.
   */
  @NonNull
  public final MarqueeView gdtz;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView rv;

  /**
   * This refresh layout is a child found by the id srl, not the root, which is the
   * CoordinatorLayout.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final MaterialButton sx;

  private FragmentAppListBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull FloatingActionButton fab, @NonNull MarqueeView gdtz, @NonNull LinearLayout layout,
      @NonNull RecyclerView rv, @NonNull SmartRefreshLayout srl, @NonNull MaterialButton sx) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.fab = fab;
    this.gdtz = gdtz;
    this.layout = layout;
    this.rv = rv;
    this.srl = srl;
    this.sx = sx;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is added only through addView below. That
    // call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a null result breaks out with id still naming the
    // missing view. If fab and rv are both gone, fab is reported because it is checked second.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.gdtz;
      MarqueeView gdtz = ViewBindings.findChildViewById(rootView, id);
      if (gdtz == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.sx;
      MaterialButton sx = ViewBindings.findChildViewById(rootView, id);
      if (sx == null) {
        break missingId;
      }

      return new FragmentAppListBinding((CoordinatorLayout) rootView, appbar, fab, gdtz, layout, rv,
          srl, sx);
    }
    // Turns the stored id into a name of the form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
