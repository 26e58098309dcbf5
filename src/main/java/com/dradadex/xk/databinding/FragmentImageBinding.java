/*
 * Builds a typed holder for the image fragment layout. inflate loads the layout without attaching
 * it, adds it to a parent only on request, then hands the root to bind. bind finds the image view
 * and its card by id and wraps them with the root. A missing child makes bind throw a
 * NullPointerException whose message ends with the resource name of the first id not found.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dradadex.rjk.R;

public final class FragmentImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialCardView imageCard;

  private FragmentImageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image,
      @NonNull MaterialCardView imageCard) {
    this.rootView = rootView;
    this.image = image;
    this.imageCard = imageCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout params without adding the view. The addView
    // below does the adding, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that after a break it still holds the failing id. For
    // example, if image is found but image_card is not, the message names image_card.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_card;
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentImageBinding((ConstraintLayout) rootView, image, imageCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 77).concat(missingId));
  }
  /**
   * Turns each pair of characters into one byte, using each character's index in PASSPHRASE as a
   * four-bit value, then undoes a chained XOR keyed by magicKey. Any exception is printed and the
   * method falls through to return an empty string.
   */
  public static String stringDecrypt(String hexEncodedData, int magicKey) {
    try {
      int hexStringLength = hexEncodedData.length();
      int byteArrayLength = hexStringLength / 2;
      char[] hexChars = hexEncodedData.toCharArray();

      final String PASSPHRASE = "";

      byte[] encryptedBytes = new byte[byteArrayLength];

      for (int i = 0; i < byteArrayLength; i++) {
        int firstCharIndex = i * 2;
        int secondCharIndex = firstCharIndex + 1;
        // The first character gives the high four bits: indexes 3 and 10 give (3 << 4) | 10 =
        // 0x3a.
        int byteValue = PASSPHRASE.indexOf(hexChars[firstCharIndex]) << 4 |
                        PASSPHRASE.indexOf(hexChars[secondCharIndex]);
        encryptedBytes[i] = (byte) byteValue;
      }

      // With the key 77 passed by bind, 0x3a ^ 0x4d gives 0x77.
      byte xorKey = (byte) (0x3a ^ magicKey);
      byte previousByte = (byte) (0x3d ^ encryptedBytes[0]);
      encryptedBytes[0] = previousByte;

      for (int i = 1; i < byteArrayLength; i++) {
        byte decryptedByte = (byte) (previousByte ^ encryptedBytes[i] ^ xorKey);
        encryptedBytes[i] = decryptedByte;
        previousByte = decryptedByte;
      }

      return new String(encryptedBytes, "");

    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }
}
