/*
 * Holds typed references to the eighteen child views of the activity_app_details layout and to its
 * CoordinatorLayout root, so callers reach each view as a field instead of calling findViewById.
 * Either inflate overload builds the view tree and passes it to bind. bind looks up every required
 * id in a fixed order and hands the results to the private constructor, and it can also be called
 * directly on a tree inflated elsewhere. A binding is created only when every lookup succeeds, so
 * every public field is non-null for the binding's lifetime.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.rjk.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityAppDetailsBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout; it is the same view object that was passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final MaterialCardView bottom;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final TextView content;

  @NonNull
  public final MaterialButton download;

  @NonNull
  public final LinearLayout hot;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final MaterialCardView loveCard;

  @NonNull
  public final ImageView loveIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rv1;

  @NonNull
  public final MaterialCardView shareCard;

  @NonNull
  public final TextView size;

  @NonNull
  public final WebView webview;

  /**
   * Private, so instances come only from bind once all lookups have succeeded; the constructor
   * only stores the references it receives.
   */
  private ActivityAppDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView back,
      @NonNull MaterialCardView bottom, @NonNull MaterialCardView cardOne,
      @NonNull MaterialCardView cardTwo, @NonNull TextView content,
      @NonNull MaterialButton download, @NonNull LinearLayout hot, @NonNull ImageView image,
      @NonNull TextView info, @NonNull ImageView infoImage, @NonNull MaterialCardView loveCard,
      @NonNull ImageView loveIcon, @NonNull TextView name, @NonNull RecyclerView rv,
      @NonNull RecyclerView rv1, @NonNull MaterialCardView shareCard, @NonNull TextView size,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.back = back;
    this.bottom = bottom;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.content = content;
    this.download = download;
    this.hot = hot;
    this.image = image;
    this.info = info;
    this.infoImage = infoImage;
    this.loveCard = loveCard;
    this.loveIcon = loveIcon;
    this.name = name;
    this.rv = rv;
    this.rv1 = rv1;
    this.shareCard = shareCard;
    this.size = size;
    this.webview = webview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached, so the
    // caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToRoot false, even when the caller asks to attach,
    // so it returns the layout's own root rather than parent. A non-null parent still supplies the
    // root's layout params, and attaching is done by hand with addView below.
    View root = inflater.inflate(R.layout.activity_app_details, parent, false);
    // If attachToParent is true, parent must be non-null; with null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppDetailsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; a failed lookup breaks out with this still set, so the error
    // path can name that view.
    int id;
    // Each break skips the return at the end of the block and falls through to the throw. Lookups
    // run in the order written, so if both back and webview are absent, only back is reported.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the views below rootView, not rootView itself. Its generic
      // result is cast to ImageView on assignment, so a view with this id but of another class
      // throws ClassCastException here rather than reaching the missing-id path.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom;
      MaterialCardView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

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

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.download;
      MaterialButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.hot;
      LinearLayout hot = ViewBindings.findChildViewById(rootView, id);
      if (hot == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_image;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.love_card;
      MaterialCardView loveCard = ViewBindings.findChildViewById(rootView, id);
      if (loveCard == null) {
        break missingId;
      }

      id = R.id.love_icon;
      ImageView loveIcon = ViewBindings.findChildViewById(rootView, id);
      if (loveIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv1;
      // rv and rv1 are separate ids and separate views; both must be present in the layout.
      RecyclerView rv1 = ViewBindings.findChildViewById(rootView, id);
      if (rv1 == null) {
        break missingId;
      }

      id = R.id.share_card;
      MaterialCardView shareCard = ViewBindings.findChildViewById(rootView, id);
      if (shareCard == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. rootView is cast only here, so a
      // tree whose root is not a CoordinatorLayout passes every lookup and then throws
      // ClassCastException instead of the missing-id error.
      return new ActivityAppDetailsBinding((CoordinatorLayout) rootView, back, bottom, cardOne,
          cardTwo, content, download, hot, image, info, infoImage, loveCard, loveIcon, name, rv,
          rv1, shareCard, size, webview);
    }
    // getResourceName returns the qualified form package:type/entry; for an absent back view the
    // message ends in ":id/back". It throws Resources.NotFoundException if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException rather than a dedicated type, so callers that want to
    // handle an incomplete layout must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
