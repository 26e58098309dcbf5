/*
 * Binds the item_movie_one layout, whose root is a MaterialCardView, to typed fields. inflate
 * builds the view tree and delegates to bind. bind resolves four descendants in turn and
 * constructs the holder only when all four are found. Otherwise it raises a NullPointerException
 * naming the absent id, with a prefix built by this class's own stringDecrypt.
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

import com.google.android.material.card.MaterialCardView;
import com.dradadex.rjk.R;

public final class ItemMovieOneBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView position;

  @NonNull
  public final AppCompatTextView text;

  private ItemMovieOneBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardView,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView position,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.image = image;
    this.position = position;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching is done here only on request, so the
    // same root can be bound whether or not it joins parent.
    View root = inflater.inflate(R.layout.item_movie_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieOneBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared exit for every failed lookup, so the throw below runs
    // only after the first null child and reads the id set just before it.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.position;
      AppCompatTextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a
      // MaterialCardView fails here with ClassCastException.
      return new ItemMovieOneBinding((MaterialCardView) rootView, cardView, image, position, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 12).concat(missingId));
  }

  // Decodes a hex-encoded string obfuscated with a chained XOR.
  public static String stringDecrypt(String encoded, int key) {
    try {
      int length = encoded.length() / 2;
      char[] chars = encoded.toCharArray();
      byte[] bytes = new byte[length];
      for (int i = 0; i < length; i++) {
        int offset = i * 2;
        bytes[i] = (byte) ("".indexOf(chars[offset + 1]) | ("".indexOf(chars[offset]) << 4));
      }

      // Key 12 (0x0C) gives a mask of 0x0C ^ 0x55 = 0x59.
      byte mask = (byte) (key ^ 0x55);

      // Only the first byte uses the fixed 0x40 and skips the mask; for example, stored 0x01
      // becomes 0x41.
      byte first = (byte) (bytes[0] ^ 0x40);
      bytes[0] = first;
      byte previous = first;
      for (int index = 1; index < length; index++) {
        // Later bytes chain: stored 0x20 after decoded 0x61 gives 0x20 ^ 0x61 ^ 0x59 = 0x18.
        byte decoded = (byte) ((bytes[index] ^ previous) ^ mask);
        bytes[index] = decoded;
        previous = decoded;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
