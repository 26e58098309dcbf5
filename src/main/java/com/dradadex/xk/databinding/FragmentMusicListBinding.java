/*
 * Binds the music list fragment layout: a CoordinatorLayout root containing a RecyclerView and a
 * SmartRefreshLayout as separate descendants. bind looks both up by id, rv first and then srl. It
 * stops at the first one absent, throwing a NullPointerException with that resource name appended.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.rjk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMusicListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentMusicListBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only through the explicit addView, so attachToParent true with a
    // null parent cannot work.
    View root = inflater.inflate(R.layout.fragment_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Unlike the layouts whose root is the refresh layout, srl here is a child found by id. If
      // both views are missing, the message names rv, because it is checked first.
      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; the cast throws ClassCastException otherwise.
      return new FragmentMusicListBinding((CoordinatorLayout) rootView, rv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 51).concat(missingId));
  }
  /**
   * Rebuilds bytes from character pairs, high four bits first, by each character's index in
   * PASSPHRASE. It then decodes them with a running XOR in which each output byte feeds the next
   * step.
   */
  public static String stringDecrypt(String hexEncodedData, int magicKey) {
    try {
      int hexStringLength = hexEncodedData.length();
      // Integer division means a trailing unpaired character is ignored.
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

      // For the 51 passed by bind: 0x71 ^ 0x33 = 0x42.
      byte xorKey = (byte) (0x71 ^ magicKey);
      // Byte 0 uses its own constant, not xorKey, and seeds the chain for index 1.
      byte previousByte = (byte) (0x49 ^ encryptedBytes[0]);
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
