/*
 * Wraps the dialog_music_play layout, whose root is a MaterialCardView, with typed fields for a
 * button, a line, a Slider and two text views. The inflate methods create the tree. bind then
 * finds the five children by id and calls the private constructor, and none of the resulting
 * fields is null.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.rjk.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;

public final class DialogMusicPlayBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final View line;

  /**
   * Typed as the Material Slider, so its value and listener methods can be called on it without a
   * cast.
   */
  @NonNull
  public final Slider seekbar;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private DialogMusicPlayBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton button1, @NonNull View line, @NonNull Slider seekbar,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.button1 = button1;
    this.line = line;
    this.seekbar = seekbar;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, and the addView call below does the attaching. That call needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_music_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicPlayBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so when a lookup yields null and the block is left, the error
    // names that view. The checks run in the order button1, line, seekbar, sub_title, title.
    missingId: {
      id = R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.seekbar;
      Slider seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five views exist. The root must be a MaterialCardView, or the cast
      // throws ClassCastException.
      return new DialogMusicPlayBinding((MaterialCardView) rootView, button1, line, seekbar,
          subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
