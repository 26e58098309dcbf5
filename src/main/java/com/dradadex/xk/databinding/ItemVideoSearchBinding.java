/*
 * Wraps one inflated item_video_search tree, a card holding an image and three texts, so each is
 * reachable as a field. Both inflate overloads build the tree and call bind. bind resolves the
 * four children in a fixed order and returns the binding only when every one is present; otherwise
 * it throws, naming the first missing ID.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.rjk.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemVideoSearchBinding implements ViewBinding {
  /**
   * The inflated card returned by getRoot; the four public fields are views found within it.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imageview1;

  @NonNull
  public final AppCompatTextView textview1;

  @NonNull
  public final AppCompatTextView textview2;

  @NonNull
  public final AppCompatTextView textview3;

  private ItemVideoSearchBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imageview1, @NonNull AppCompatTextView textview1,
      @NonNull AppCompatTextView textview2, @NonNull AppCompatTextView textview3) {
    this.rootView = rootView;
    this.imageview1 = imageview1;
    this.textview1 = textview1;
    this.textview2 = textview2;
    this.textview3 = textview3;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached card with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the card, not the parent. The parent, when
    // given, only sets the layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.item_video_search, parent, false);
    // When attachToParent is true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its search, so a break leaves id on the view that was
    // missing. For example, with imageview1 and textview1 found but textview2 absent, the message
    // names textview2 and textview3 is never checked.
    missingId: {
      id = R.id.imageview1;
      AppCompatImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.textview1;
      AppCompatTextView textview1 = ViewBindings.findChildViewById(rootView, id);
      if (textview1 == null) {
        break missingId;
      }

      id = R.id.textview2;
      AppCompatTextView textview2 = ViewBindings.findChildViewById(rootView, id);
      if (textview2 == null) {
        break missingId;
      }

      id = R.id.textview3;
      AppCompatTextView textview3 = ViewBindings.findChildViewById(rootView, id);
      if (textview3 == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a MaterialCardView.
      return new ItemVideoSearchBinding((MaterialCardView) rootView, imageview1, textview1,
          textview2, textview3);
    }
    // The numeric ID is turned into its resource name so the exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
