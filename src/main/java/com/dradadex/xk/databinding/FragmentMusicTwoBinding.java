/*
 * Binds the second music fragment layout, where the SmartRefreshLayout root holds a RecyclerView.
 * bind verifies the RecyclerView by id and stores the root again as srl. A missing RecyclerView
 * ends in a NullPointerException naming that id.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.rjk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMusicTwoBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentMusicTwoBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflation from adding the view. The conditional addView below does
    // it instead, so a null parent is only valid when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_music_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so rootView and srl are the same object. This cast
      // fails with ClassCastException if the layout root changes type.
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

      return new FragmentMusicTwoBinding((SmartRefreshLayout) rootView, rv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 68).concat(missingId));
  }
  /**
   * Builds one byte from each character pair, using the characters' PASSPHRASE indexes as high and
   * low four bits. It then decodes the bytes forward through an XOR chain keyed by magicKey,
   * returning an empty string after printing any exception.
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
        int byteValue = PASSPHRASE.indexOf(hexChars[firstCharIndex]) << 4 |
                        PASSPHRASE.indexOf(hexChars[secondCharIndex]);
        encryptedBytes[i] = (byte) byteValue;
      }

      // For the 68 used by bind: 0x28 ^ 0x44 = 0x6c.
      byte xorKey = (byte) (0x28 ^ magicKey);
      byte previousByte = (byte) (0x7a ^ encryptedBytes[0]);
      encryptedBytes[0] = previousByte;

      // Worked step with xorKey 0x6c: a previous byte 0x20 and an encoded byte 0x01 give 0x20 ^
      // 0x01 ^ 0x6c = 0x4d.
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
