/*
 * Binds the ten required views of its layout under a LinearLayout root, including the
 * RotateImageView and MultipleStatusView widgets from this project's widget package, a card, a
 * progress bar and a RecyclerView. inflate builds the tree and passes its root to bind. bind looks
 * each id up in order and either constructs the binding or throws a NullPointerException with the
 * first missing id's resource name. Every instance holds views from one root that were all found,
 * so fields need no null checks.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.xk.widget.MultipleStatusView;
import com.dradadex.xk.widget.RotateImageView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.dradadex.rjk.R;

public final class ActivityMusicNeteaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView downCard;

  @NonNull
  public final RotateImageView icon;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final TextView nameOne;

  @NonNull
  public final TextView nameTwo;

  @NonNull
  public final ImageView play;

  @NonNull
  public final LinearLayout playLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextInputLayout textInputLayout1;

  /**
   * Argument order must match the order of the return statement in bind. nameOne and nameTwo share
   * the TextView type, so swapping them would compile and bind the wrong views.
   */
  private ActivityMusicNeteaseBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView downCard, @NonNull RotateImageView icon,
      @NonNull MultipleStatusView multipleStatusView, @NonNull TextView nameOne,
      @NonNull TextView nameTwo, @NonNull ImageView play, @NonNull LinearLayout playLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rv,
      @NonNull TextInputLayout textInputLayout1) {
    this.rootView = rootView;
    this.downCard = downCard;
    this.icon = icon;
    this.multipleStatusView = multipleStatusView;
    this.nameOne = nameOne;
    this.nameTwo = nameTwo;
    this.play = play;
    this.playLayout = playLayout;
    this.progressBar = progressBar;
    this.rv = rv;
    this.textInputLayout1 = textInputLayout1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicNeteaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicNeteaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root is returned because attachToRoot is false, and a given parent only lends
    // its layout params. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_music_netease, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicNeteaseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it names the view that was not found.
    // Example: with downCard and icon present and multipleStatusView absent, the exception names
    // the resource of R.id.multipleStatusView.
    missingId: {
      id = R.id.downCard;
      MaterialCardView downCard = ViewBindings.findChildViewById(rootView, id);
      if (downCard == null) {
        break missingId;
      }

      id = R.id.icon;
      // The lookup's result is cast to RotateImageView on assignment, so a view with this id of
      // another class fails with ClassCastException instead of the missing-id message.
      RotateImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.multipleStatusView;
      MultipleStatusView multipleStatusView = ViewBindings.findChildViewById(rootView, id);
      if (multipleStatusView == null) {
        break missingId;
      }

      id = R.id.nameOne;
      TextView nameOne = ViewBindings.findChildViewById(rootView, id);
      if (nameOne == null) {
        break missingId;
      }

      id = R.id.nameTwo;
      TextView nameTwo = ViewBindings.findChildViewById(rootView, id);
      if (nameTwo == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.playLayout;
      LinearLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.textInputLayout1;
      TextInputLayout textInputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout1 == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; the root must itself be a LinearLayout for this
      // cast.
      return new ActivityMusicNeteaseBinding((LinearLayout) rootView, downCard, icon,
          multipleStatusView, nameOne, nameTwo, play, playLayout, progressBar, rv, textInputLayout1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
