/*
 * Binds the item_music layout, a MaterialCardView root holding two text views. inflate builds the
 * tree and calls bind. bind reuses the root as cardview1 and then resolves singer before song. It
 * throws NullPointerException with the first missing id's resource name, prefixed by a string that
 * stringDecrypt decodes with key 54.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dradadex.rjk.R;

public final class ItemMusicBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview1;

  @NonNull
  public final AppCompatTextView singer;

  @NonNull
  public final AppCompatTextView song;

  private ItemMusicBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardview1,
      @NonNull AppCompatTextView singer, @NonNull AppCompatTextView song) {
    this.rootView = rootView;
    this.cardview1 = cardview1;
    this.singer = singer;
    this.song = song;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching keeps attachment under the caller's control
    // through attachToParent; the one-argument inflate passes no parent at all.
    View root = inflater.inflate(R.layout.item_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as cardview1, so the constructor receives the same card twice.
      MaterialCardView cardview1 = (MaterialCardView) rootView;

      id = R.id.singer;
      AppCompatTextView singer = ViewBindings.findChildViewById(rootView, id);
      if (singer == null) {
        break missingId;
      }

      // Order matters only for the error text: if both views are absent, singer is the one
      // reported.
      id = R.id.song;
      AppCompatTextView song = ViewBindings.findChildViewById(rootView, id);
      if (song == null) {
        break missingId;
      }

      return new ItemMusicBinding((MaterialCardView) rootView, cardview1, singer, song);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 54).concat(missingId));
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

      // Key 54 (0x36) gives 0x36 ^ 0x63 = 0x55 as the mask.
      byte mask = (byte) (key ^ 0x63);

      byte first = (byte) (bytes[0] ^ 0x6b);
      bytes[0] = first;
      byte previous = first;
      for (int index = 1; index < length; index++) {
        // Decoding XORs each stored byte with the preceding decoded byte and the mask, so it must
        // run from left to right.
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
