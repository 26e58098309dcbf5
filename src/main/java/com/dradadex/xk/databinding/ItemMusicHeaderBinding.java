/*
 * Typed view holder for item_music_header, rooted at a ConstraintLayout. inflate inflates the
 * layout and calls bind. bind finds three descendants by id, stopping at the first that is absent.
 * A complete set builds the instance; otherwise a NullPointerException is thrown, naming the
 * absent id after a prefix from stringDecrypt with key 117.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dradadex.rjk.R;

public final class ItemMusicHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView newGo;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ConstraintLayout titleLayout;

  private ItemMusicHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView newGo, @NonNull RecyclerView rv,
      @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.newGo = newGo;
    this.rv = rv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored by the addView below rather than by the inflater; with a null
    // parent and true, that call fails.
    View root = inflater.inflate(R.layout.item_music_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the same throw, and since id was set just before each lookup,
    // the exception names exactly the child that was not found.
    missingId: {
      id = R.id.new_go;
      MaterialCardView newGo = ViewBindings.findChildViewById(rootView, id);
      if (newGo == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException before any
      // binding is returned.
      return new ItemMusicHeaderBinding((ConstraintLayout) rootView, newGo, rv, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 117).concat(missingId));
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

      // With key 117 (0x75) the mask is 0x75 ^ 0x79 = 0x0C.
      byte mask = (byte) (key ^ 0x79);

      // The first byte uses only the fixed constant: stored 0x63 becomes 0x63 ^ 0x22 = 0x41, and
      // that value seeds the chain.
      byte first = (byte) (bytes[0] ^ 0x22);
      bytes[0] = first;
      byte previous = first;
      for (int index = 1; index < length; index++) {
        byte decoded = (byte) ((bytes[index] ^ previous) ^ mask);
        bytes[index] = decoded;
        previous = decoded;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      // Decoding errors never propagate; they are printed and the empty string is returned.
      e.printStackTrace();
      return "";
    }
  }
}
