/*
 * Binds the fragment_four layout: a LinearLayout root with a TextView under the id cache_size and
 * a MaterialButton under clear_cache. inflate creates the tree, and bind checks both ids before
 * building the instance.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.rjk.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentFourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cacheSize;

  @NonNull
  public final MaterialButton clearCache;

  private FragmentFourBinding(@NonNull LinearLayout rootView, @NonNull TextView cacheSize,
      @NonNull MaterialButton clearCache) {
    this.rootView = rootView;
    this.cacheSize = cacheSize;
    this.clearCache = clearCache;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the addView call below attaches the view. That call requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFourBinding bind(@NonNull View rootView) {
    int id;
    // cache_size is checked first and id always holds the current lookup. So if both views are
    // absent, the exception names cache_size.
    missingId: {
      id = R.id.cache_size;
      TextView cacheSize = ViewBindings.findChildViewById(rootView, id);
      if (cacheSize == null) {
        break missingId;
      }

      id = R.id.clear_cache;
      MaterialButton clearCache = ViewBindings.findChildViewById(rootView, id);
      if (clearCache == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups and throws ClassCastException for any other
      // root type.
      return new FragmentFourBinding((LinearLayout) rootView, cacheSize, clearCache);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
