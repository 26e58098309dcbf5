/*
 * Binds the item_home_one_tool layout's card root to a content text view, an icon image, a
 * music_back linear layout and a name text view, each looked up once by ID. The inflate overloads
 * build the tree and hand it to bind. bind validates the four children in order and throws on the
 * first absent one, so a returned binding always has all fields set.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.rjk.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemHomeOneToolBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayoutCompat musicBack;

  @NonNull
  public final AppCompatTextView name;

  private ItemHomeOneToolBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView content, @NonNull AppCompatImageView icon,
      @NonNull LinearLayoutCompat musicBack, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.musicBack = musicBack;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeOneToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeOneToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on; the inflater returns the card, and the card is added to the
    // parent only afterwards. That step requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_one_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeOneToolBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is content, icon, music_back, name. If both icon and name are missing, the
    // message reports icon because it is checked first.
    missingId: {
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.music_back;
      LinearLayoutCompat musicBack = ViewBindings.findChildViewById(rootView, id);
      if (musicBack == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a MaterialCardView.
      return new ItemHomeOneToolBinding((MaterialCardView) rootView, content, icon, musicBack,
          name);
    }
    // The ID still held in id is converted to its resource name before being put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
