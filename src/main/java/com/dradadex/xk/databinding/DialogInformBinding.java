/*
 * Binds the dialog_inform layout, whose root is a MaterialCardView, to eight typed fields. inflate
 * creates the tree and calls bind. bind looks up three buttons, an image, a nested card, a line
 * and two text views in a fixed order, then builds the instance through the private constructor.
 * All fields are set once and are non-null afterwards.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.rjk.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class DialogInformBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final MaterialButton button3;

  @NonNull
  public final ImageView image;

  /**
   * This card has the same type as the root, but it is found by the id image_card, while the root
   * is obtained by casting.
   */
  @NonNull
  public final MaterialCardView imageCard;

  @NonNull
  public final View line;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private DialogInformBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton button1,
      @NonNull MaterialButton button2, @NonNull MaterialButton button3, @NonNull ImageView image,
      @NonNull MaterialCardView imageCard, @NonNull View line, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.image = image;
    this.imageCard = imageCard;
    this.line = line;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInformBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent passed, the card is inflated on its own and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below rather than to the inflater. When attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_inform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInformBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so breaking out on a null result leaves id pointing at the
    // missing view. If button2 and title are both absent, button2 is reported because it is
    // checked earlier.
    missingId: {
      id = R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      MaterialButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_card;
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      // The cast runs only after all eight lookups succeed. A root that is not a MaterialCardView
      // fails here with ClassCastException.
      return new DialogInformBinding((MaterialCardView) rootView, button1, button2, button3, image,
          imageCard, line, subTitle, title);
    }
    // Converts the failing id into its resource name for the exception text, for example one
    // ending in id/sub_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
