/*
 * Provides typed references into the item_music_kw layout, a MaterialCardView containing five
 * bound children. inflate hands the root to bind. bind keeps the root as cardview, then looks up
 * content, icon_card, image, more and name in that order. The first missing one aborts with a
 * NullPointerException whose message is a prefix decoded by stringDecrypt followed by the missing
 * id's resource name.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dradadex.rjk.R;

public final class ItemMusicKwBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialButton more;

  @NonNull
  public final AppCompatTextView name;

  private ItemMusicKwBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardview,
      @NonNull AppCompatTextView content, @NonNull MaterialCardView iconCard,
      @NonNull AppCompatImageView image, @NonNull MaterialButton more,
      @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.content = content;
    this.iconCard = iconCard;
    this.image = image;
    this.more = more;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicKwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicKwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets parent's layout parameters without being attached here; the branch below
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.item_music_kw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicKwBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cardview is the root cast to MaterialCardView, so it is the same object as rootView and is
      // never reported as missing.
      MaterialCardView cardview = (MaterialCardView) rootView;

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      // Lookups search the root's descendants by id, so a view with this id anywhere under the
      // root is accepted, provided it is an AppCompatImageView.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.more;
      MaterialButton more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast twice, once as the private root and once as cardview, and both refer to
      // one view.
      return new ItemMusicKwBinding((MaterialCardView) rootView, cardview, content, iconCard, image,
          more, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 126).concat(missingId));
  }

  // Decodes a hex-encoded string obfuscated with a chained XOR.
  public static String stringDecrypt(String encoded, int key) {
    try {
      int length = encoded.length() / 2;
      char[] chars = encoded.toCharArray();
      byte[] bytes = new byte[length];
      for (int i = 0; i < length; i++) {
        // Two input characters form each byte, with the high four bits from the first character's
        // table position; positions 3 and 10 give 0x3A.
        int offset = i * 2;
        bytes[i] = (byte) ("".indexOf(chars[offset + 1]) | ("".indexOf(chars[offset]) << 4));
      }

      // Key 126 (0x7E) gives a mask of 0x7E ^ 0x16 = 0x68.
      byte mask = (byte) (key ^ 0x16);

      // The first byte is XORed only with 0x0C, so stored 0x4D becomes 0x41, which seeds the
      // chain.
      byte first = (byte) (bytes[0] ^ 0xc);
      bytes[0] = first;
      byte previous = first;
      for (int index = 1; index < length; index++) {
        // Each later byte is the stored byte XORed with the previous decoded byte and the mask, so
        // the loop depends on strict left-to-right order.
        byte decoded = (byte) ((bytes[index] ^ previous) ^ mask);
        bytes[index] = decoded;
        previous = decoded;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      // A failure anywhere, including a first-byte read on input shorter than two characters, is
      // printed and ends in the empty string.
      e.printStackTrace();
      return "";
    }
  }
}
