/*
 * Wraps the lyrics fragment layout, whose root is a ConstraintLayout holding one LrcView. inflate
 * or a caller-supplied root feeds bind, which fails with a NullPointerException naming the id when
 * the LrcView is absent.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.rjk.R;

import me.wcy.lrcview.LrcView;

public final class FragmentLrcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LrcView lrcview;

  private FragmentLrcBinding(@NonNull ConstraintLayout rootView, @NonNull LrcView lrcview) {
    this.rootView = rootView;
    this.lrcview = lrcview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the view is added to parent only by the explicit addView below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_lrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLrcBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup skip the constructor and reach the throw with id
    // still set.
    missingId: {
      id = R.id.lrcview;
      LrcView lrcview = ViewBindings.findChildViewById(rootView, id);
      if (lrcview == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout raises ClassCastException here, even though the
      // child was found.
      return new FragmentLrcBinding((ConstraintLayout) rootView, lrcview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 21).concat(missingId));
  }
  /**
   * Decodes two input characters per byte and then reverses an XOR chain. Index 0 is XORed with a
   * fixed constant only, and each later byte is XORed with the decoded byte before it and with
   * xorKey.
   */
  public static String stringDecrypt(String hexEncodedData, int magicKey) {
    try {
      int hexStringLength = hexEncodedData.length();
      // An odd-length input loses its final character to the integer division.
      int byteArrayLength = hexStringLength / 2;
      char[] hexChars = hexEncodedData.toCharArray();

      final String PASSPHRASE = "";

      byte[] encryptedBytes = new byte[byteArrayLength];

      for (int i = 0; i < byteArrayLength; i++) {
        int firstCharIndex = i * 2;
        int secondCharIndex = firstCharIndex + 1;
        int byteValue = PASSPHRASE.indexOf(hexChars[firstCharIndex]) << 4 |
                        PASSPHRASE.indexOf(hexChars[secondCharIndex]);
        encryptedBytes[i] = (byte) byteValue;
      }

      // For the 21 used by bind: 0x0b ^ 0x15 = 0x1e.
      byte xorKey = (byte) (0x0b ^ magicKey);
      byte previousByte = (byte) (0x42 ^ encryptedBytes[0]);
      encryptedBytes[0] = previousByte;

      // The loop must run forward, because previousByte is the value just decoded rather than the
      // encoded one.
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
