/*
 * Binds the fragment_two layout to ten final fields. The layout has a LinearLayout root holding
 * five MaterialCardViews, an ImageView, two TextViews, a TabLayout and a ViewPager2. Each inflate
 * overload inflates the layout and passes the root to bind, which checks every child in field
 * order. Only when all ten are found does bind call the private constructor, so each field of an
 * instance is non-null for its lifetime. Any missing id stops the lookup at that point and is
 * named in the thrown NullPointerException.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dradadex.rjk.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentTwoBinding implements ViewBinding {
  /**
   * Returned by getRoot(), which declares LinearLayout so callers get the root without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final ImageView layout;

  @NonNull
  public final MaterialCardView layoutType;

  @NonNull
  public final MaterialCardView searchCard;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentTwoBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardOne,
      @NonNull MaterialCardView cardTwo, @NonNull MaterialCardView iconCard,
      @NonNull ImageView layout, @NonNull MaterialCardView layoutType,
      @NonNull MaterialCardView searchCard, @NonNull TextView subtitle, @NonNull TabLayout tabs,
      @NonNull TextView title, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.iconCard = iconCard;
    this.layout = layout;
    this.layoutType = layoutType;
    this.searchCard = searchCard;
    this.subtitle = subtitle;
    this.tabs = tabs;
    this.title = title;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout parameters from the file are dropped, and adding
    // getRoot() to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the call returns the inflated root for bind; attaching, when asked,
    // is done by addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.fragment_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed check jump to the shared error path with id still set;
    // if layout and tabs are both absent, the layout id is the one reported.
    missingId: {
      id = R.id.card_one;
      MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.card_two;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.layout;
      ImageView layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_type;
      MaterialCardView layoutType = ViewBindings.findChildViewById(rootView, id);
      if (layoutType == null) {
        break missingId;
      }

      id = R.id.search_card;
      MaterialCardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast after all ten lookups, so a wrong root type throws ClassCastException
      // only when no child is missing.
      return new FragmentTwoBinding((LinearLayout) rootView, cardOne, cardTwo, iconCard, layout,
          layoutType, searchCard, subtitle, tabs, title, viewpager);
    }
    // getResourceName gives the id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
