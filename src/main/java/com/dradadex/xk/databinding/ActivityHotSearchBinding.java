/*
 * Binds the activity_hot_search layout: a CoordinatorLayout root holding an app bar with
 * collapsing toolbar, toolbar and TabLayout, plus a RecyclerView with a SmartRefreshLayout. bind
 * checks six children by id, one after another, and either returns a binding with all of them or
 * throws NullPointerException naming the first it could not find. The inflate overloads inflate
 * the layout and defer to bind, while stringDecrypt produces the message prefix.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dradadex.rjk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityHotSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityHotSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout coordinator,
      @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl, @NonNull TabLayout tabs, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.ctl = ctl;
    this.rv = rv;
    this.srl = srl;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a non-null parent only provides layout params.
    View root = inflater.inflate(R.layout.activity_hot_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotSearchBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. On any break it still holds the id that failed.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // No lookup is needed because the coordinator is the root. A root of another type throws
      // ClassCastException here once appbar has been found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again for the private field, so rootView and coordinator reference one
      // object.
      return new ActivityHotSearchBinding((CoordinatorLayout) rootView, appbar, coordinator, ctl,
          rv, srl, tabs, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName above resolves the failing id to its package:type/name form, which is
    // appended after the prefix.
    throw new NullPointerException(stringDecrypt("", 121).concat(missingId));
  }

    public static String stringDecrypt(String str, int key){
        try {
            //1.先把ASCII字符串转换成byte数组
            int bytesLen = str.length()/2;
            char[] chars = str.toCharArray();
            byte[] Encrypted = new byte[bytesLen];
            for (int i = 0; i < bytesLen; i++) {
                // For example, characters at positions 3 and 10 of the lookup string give
                // (3<<4)|10 = 58.
                Encrypted[i] =
                        (byte) ((("").indexOf(chars[i*2])<<4)|(("").indexOf(chars[i*2+1])));
            }
            //2.进行异或还原
            byte[] bytes = new byte[bytesLen];
            bytes[0] = (byte)(Encrypted[0]^123);
            // 23^121 = 110 here. The first byte uses its own constant instead.
            byte bkey = (byte) (23^key);
            for (int i = 1; i < bytesLen; i++) {
                // Each byte XORs the previous output, so this must run from index 1 upward, and a
                // wrong byte changes every byte after it.
                bytes[i] = (byte) (bytes[i-1]^Encrypted[i]^bkey);
            }
            return new String(bytes,"");
        }catch (Exception ee){
            ee.printStackTrace();
        }
        return "";
    }
}
