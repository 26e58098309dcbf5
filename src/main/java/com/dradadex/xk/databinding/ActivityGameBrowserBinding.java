/*
 * Binds the activity_game_browser layout, whose root must be a CoordinatorLayout containing a
 * LinearLayoutCompat with id root. Both inflate overloads inflate the layout and pass it to bind.
 * bind looks up that child and either returns a binding holding both views or throws
 * NullPointerException. stringDecrypt only builds the prefix of that exception's message.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.rjk.R;

public final class ActivityGameBrowserBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat root;

  private ActivityGameBrowserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so a parent only supplies layout params. Attaching happens
    // explicitly on the next lines, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_game_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameBrowserBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it naming the view that
    // was not found.
    missingId: {
      id = R.id.root;
      LinearLayoutCompat root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a CoordinatorLayout.
      return new ActivityGameBrowserBinding((CoordinatorLayout) rootView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 17).concat(missingId));
  }

    public static String stringDecrypt(String str, int key){
        try {
            //1.先把ASCII字符串转换成byte数组
            int bytesLen = str.length()/2;
            char[] chars = str.toCharArray();
            byte[] Encrypted = new byte[bytesLen];
            for (int i = 0; i < bytesLen; i++) {
                // Each pair of characters becomes one byte: the first character's position in the
                // lookup string gives the high nibble and the second gives the low nibble.
                Encrypted[i] =
                        (byte) ((("").indexOf(chars[i*2])<<4)|(("").indexOf(chars[i*2+1])));
            }
            //2.进行异或还原
            byte[] bytes = new byte[bytesLen];
            bytes[0] = (byte)(Encrypted[0]^20);
            byte bkey = (byte) (47^key);
            for (int i = 1; i < bytesLen; i++) {
                // After byte 0, every output byte is the previous output XOR the input byte XOR
                // bkey (here 47^17 = 62), so each byte depends on all earlier ones.
                bytes[i] = (byte) (bytes[i-1]^Encrypted[i]^bkey);
            }
            return new String(bytes,"");
        }catch (Exception ee){
            ee.printStackTrace();
        }
        return "";
    }
}
