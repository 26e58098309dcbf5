/*
 * Binds the fragment_one layout to sixteen final public fields. The layout has a NestedScrollView
 * root that holds a BannerViewPager, six MaterialCardViews, a MarqueeView, a LinearLayout, three
 * RecyclerViews and four TextViews. Either inflate overload inflates the layout and hands the new
 * root to bind. bind looks up each child by id in the order the fields are listed, and calls the
 * private constructor only when all sixteen are found, so no field of an instance is ever null.
 * The first id with no match ends the lookup and is named in the thrown NullPointerException.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.rjk.R;
import com.dradadex.xk.widget.MarqueeView;
import com.google.android.material.card.MaterialCardView;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentOneBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot(), whose NestedScrollView return type saves callers a
   * cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final MaterialCardView bannerContainer;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardRecently;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final MarqueeView gdtz;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final LinearLayout noticeContainer;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvHomeRecommend;

  @NonNull
  public final RecyclerView rvRecentlyUpdatedList;

  @NonNull
  public final MaterialCardView searchCard;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvRecentlyUpdatedTitle;

  private FragmentOneBinding(@NonNull NestedScrollView rootView, @NonNull BannerViewPager banner,
      @NonNull MaterialCardView bannerContainer, @NonNull MaterialCardView cardOne,
      @NonNull MaterialCardView cardRecently, @NonNull MaterialCardView cardTwo,
      @NonNull MarqueeView gdtz, @NonNull MaterialCardView iconCard,
      @NonNull LinearLayout noticeContainer, @NonNull RecyclerView rv,
      @NonNull RecyclerView rvHomeRecommend, @NonNull RecyclerView rvRecentlyUpdatedList,
      @NonNull MaterialCardView searchCard, @NonNull TextView subtitle, @NonNull TextView text,
      @NonNull TextView title, @NonNull TextView tvRecentlyUpdatedTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerContainer = bannerContainer;
    this.cardOne = cardOne;
    this.cardRecently = cardRecently;
    this.cardTwo = cardTwo;
    this.gdtz = gdtz;
    this.iconCard = iconCard;
    this.noticeContainer = noticeContainer;
    this.rv = rv;
    this.rvHomeRecommend = rvHomeRecommend;
    this.rvRecentlyUpdatedList = rvRecentlyUpdatedList;
    this.searchCard = searchCard;
    this.subtitle = subtitle;
    this.text = text;
    this.title = title;
    this.tvRecentlyUpdatedTitle = tvRecentlyUpdatedTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout parameters on the layout file's root are dropped and
   * the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called on it directly.
   */
  @NonNull
  public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attaching, so inflate returns the new root rather than
    // the parent and bind sees the right view; the parent, when given, only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides the missing-view NullPointerException, this throws ClassCastException when rootView is
   * not a NestedScrollView or a found view is not of its field's class, because the generic result
   * of findChildViewById is cast on assignment.
   */
  @NonNull
  public static FragmentOneBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after an early break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.banner;
      // findChildViewById searches only the children of rootView and their descendants, never
      // rootView itself, and returns null when rootView is not a ViewGroup, so such a root is
      // reported as missing this first id.
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_container;
      MaterialCardView bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.card_one;
      MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.card_recently;
      MaterialCardView cardRecently = ViewBindings.findChildViewById(rootView, id);
      if (cardRecently == null) {
        break missingId;
      }

      id = R.id.card_two;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.gdtz;
      MarqueeView gdtz = ViewBindings.findChildViewById(rootView, id);
      if (gdtz == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.notice_container;
      LinearLayout noticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (noticeContainer == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_home_recommend;
      RecyclerView rvHomeRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeRecommend == null) {
        break missingId;
      }

      id = R.id.rv_recently_updated_list;
      RecyclerView rvRecentlyUpdatedList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentlyUpdatedList == null) {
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

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_recently_updated_title;
      TextView tvRecentlyUpdatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentlyUpdatedTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported ahead of
      // a wrong root type.
      return new FragmentOneBinding((NestedScrollView) rootView, banner, bannerContainer, cardOne,
          cardRecently, cardTwo, gdtz, iconCard, noticeContainer, rv, rvHomeRecommend,
          rvRecentlyUpdatedList, searchCard, subtitle, text, title, tvRecentlyUpdatedTitle);
    }
    // If both the subtitle and title views are absent, the subtitle check breaks first, so id
    // still holds the subtitle id and only that name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
