/*
 * Gives typed access to the views of the fragment_home_tools layout, whose root is a
 * NestedScrollView. Both inflate overloads build the tree and pass it to bind. bind fetches
 * twenty-nine child views by id in a fixed order and hands them, with the root, to the private
 * constructor. Eleven MaterialCardView fields each have a companion View whose name adds Back.
 * Seven more TextView or ImageView fields share a prefix with the horoscope, music and wyyp cards.
 * After bind returns, no field is null.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.rjk.R;
import com.google.android.material.card.MaterialCardView;

/**
 * The class holds no state beyond these final references. Reading a field never triggers a lookup,
 * because every lookup happens once inside bind.
 */
public final class FragmentHomeToolsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * game and gameBack come from the ids game and game_back. The same mapping from snake_case id to
   * camelCase field holds for every field below; for example, wyyp_back maps to wyypBack.
   */
  @NonNull
  public final MaterialCardView game;

  /**
   * Typed as a plain View, like every field ending in Back, so only View methods are available on
   * it without a cast.
   */
  @NonNull
  public final View gameBack;

  @NonNull
  public final MaterialCardView head;

  @NonNull
  public final View headBack;

  @NonNull
  public final MaterialCardView horoscope;

  @NonNull
  public final View horoscopeBack;

  /**
   * horoscopeContent, horoscopeImage, horoscopeText and horoscopeTitle are the four extra views
   * whose ids begin with horoscope_. bind checks them right after horoscope_back.
   */
  @NonNull
  public final TextView horoscopeContent;

  @NonNull
  public final ImageView horoscopeImage;

  @NonNull
  public final TextView horoscopeText;

  @NonNull
  public final TextView horoscopeTitle;

  @NonNull
  public final MaterialCardView mnxz;

  @NonNull
  public final View mnxzBack;

  @NonNull
  public final MaterialCardView music;

  @NonNull
  public final View musicBack;

  /**
   * musicSubtitle and musicTitle are looked up after music_back. So if both music_back and
   * music_title are absent, the error names music_back.
   */
  @NonNull
  public final TextView musicSubtitle;

  @NonNull
  public final TextView musicTitle;

  @NonNull
  public final MaterialCardView tools;

  @NonNull
  public final View toolsBack;

  @NonNull
  public final MaterialCardView video;

  @NonNull
  public final View videoBack;

  @NonNull
  public final MaterialCardView wall;

  @NonNull
  public final View wallBack;

  @NonNull
  public final MaterialCardView wykj;

  @NonNull
  public final View wykjBack;

  @NonNull
  public final MaterialCardView wyyp;

  @NonNull
  public final View wyypBack;

  /**
   * The only extra view bound for wyyp. Its lookup is the twenty-seventh of the twenty-nine.
   */
  @NonNull
  public final TextView wyypTitle;

  @NonNull
  public final MaterialCardView zyj;

  @NonNull
  public final View zyjBack;

  /**
   * The parameter order, root first and then the fields in id order, must match the argument order
   * in bind exactly. Many parameters share a type, with eleven MaterialCardView and eleven View.
   * So a swapped pair of the same type would still compile and bind the wrong views.
   */
  private FragmentHomeToolsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView game, @NonNull View gameBack, @NonNull MaterialCardView head,
      @NonNull View headBack, @NonNull MaterialCardView horoscope, @NonNull View horoscopeBack,
      @NonNull TextView horoscopeContent, @NonNull ImageView horoscopeImage,
      @NonNull TextView horoscopeText, @NonNull TextView horoscopeTitle,
      @NonNull MaterialCardView mnxz, @NonNull View mnxzBack, @NonNull MaterialCardView music,
      @NonNull View musicBack, @NonNull TextView musicSubtitle, @NonNull TextView musicTitle,
      @NonNull MaterialCardView tools, @NonNull View toolsBack, @NonNull MaterialCardView video,
      @NonNull View videoBack, @NonNull MaterialCardView wall, @NonNull View wallBack,
      @NonNull MaterialCardView wykj, @NonNull View wykjBack, @NonNull MaterialCardView wyyp,
      @NonNull View wyypBack, @NonNull TextView wyypTitle, @NonNull MaterialCardView zyj,
      @NonNull View zyjBack) {
    this.rootView = rootView;
    this.game = game;
    this.gameBack = gameBack;
    this.head = head;
    this.headBack = headBack;
    this.horoscope = horoscope;
    this.horoscopeBack = horoscopeBack;
    this.horoscopeContent = horoscopeContent;
    this.horoscopeImage = horoscopeImage;
    this.horoscopeText = horoscopeText;
    this.horoscopeTitle = horoscopeTitle;
    this.mnxz = mnxz;
    this.mnxzBack = mnxzBack;
    this.music = music;
    this.musicBack = musicBack;
    this.musicSubtitle = musicSubtitle;
    this.musicTitle = musicTitle;
    this.tools = tools;
    this.toolsBack = toolsBack;
    this.video = video;
    this.videoBack = videoBack;
    this.wall = wall;
    this.wallBack = wallBack;
    this.wykj = wykj;
    this.wykjBack = wykjBack;
    this.wyyp = wyyp;
    this.wyypBack = wyypBack;
    this.wyypTitle = wyypTitle;
    this.zyj = zyj;
    this.zyjBack = zyjBack;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only informs the root's layout
    // params. When attachToParent is true, the caller must supply a non-null parent, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_home_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeToolsBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so leaving this block through any break carries the
    // id of the first view that was not found. For example, if only head_back and zyj are absent,
    // the checks stop at the fourth lookup and report head_back. zyj is never checked.
    missingId: {
      id = R.id.game;
      MaterialCardView game = ViewBindings.findChildViewById(rootView, id);
      if (game == null) {
        break missingId;
      }

      id = R.id.game_back;
      View gameBack = ViewBindings.findChildViewById(rootView, id);
      if (gameBack == null) {
        break missingId;
      }

      id = R.id.head;
      MaterialCardView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.head_back;
      View headBack = ViewBindings.findChildViewById(rootView, id);
      if (headBack == null) {
        break missingId;
      }

      id = R.id.horoscope;
      MaterialCardView horoscope = ViewBindings.findChildViewById(rootView, id);
      if (horoscope == null) {
        break missingId;
      }

      id = R.id.horoscope_back;
      View horoscopeBack = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeBack == null) {
        break missingId;
      }

      id = R.id.horoscope_content;
      TextView horoscopeContent = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeContent == null) {
        break missingId;
      }

      id = R.id.horoscope_image;
      ImageView horoscopeImage = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeImage == null) {
        break missingId;
      }

      id = R.id.horoscope_text;
      TextView horoscopeText = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeText == null) {
        break missingId;
      }

      id = R.id.horoscope_title;
      TextView horoscopeTitle = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeTitle == null) {
        break missingId;
      }

      id = R.id.mnxz;
      MaterialCardView mnxz = ViewBindings.findChildViewById(rootView, id);
      if (mnxz == null) {
        break missingId;
      }

      id = R.id.mnxz_back;
      View mnxzBack = ViewBindings.findChildViewById(rootView, id);
      if (mnxzBack == null) {
        break missingId;
      }

      id = R.id.music;
      MaterialCardView music = ViewBindings.findChildViewById(rootView, id);
      if (music == null) {
        break missingId;
      }

      id = R.id.music_back;
      View musicBack = ViewBindings.findChildViewById(rootView, id);
      if (musicBack == null) {
        break missingId;
      }

      id = R.id.music_subtitle;
      TextView musicSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (musicSubtitle == null) {
        break missingId;
      }

      id = R.id.music_title;
      TextView musicTitle = ViewBindings.findChildViewById(rootView, id);
      if (musicTitle == null) {
        break missingId;
      }

      id = R.id.tools;
      MaterialCardView tools = ViewBindings.findChildViewById(rootView, id);
      if (tools == null) {
        break missingId;
      }

      id = R.id.tools_back;
      View toolsBack = ViewBindings.findChildViewById(rootView, id);
      if (toolsBack == null) {
        break missingId;
      }

      id = R.id.video;
      MaterialCardView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.video_back;
      View videoBack = ViewBindings.findChildViewById(rootView, id);
      if (videoBack == null) {
        break missingId;
      }

      id = R.id.wall;
      MaterialCardView wall = ViewBindings.findChildViewById(rootView, id);
      if (wall == null) {
        break missingId;
      }

      id = R.id.wall_back;
      View wallBack = ViewBindings.findChildViewById(rootView, id);
      if (wallBack == null) {
        break missingId;
      }

      id = R.id.wykj;
      MaterialCardView wykj = ViewBindings.findChildViewById(rootView, id);
      if (wykj == null) {
        break missingId;
      }

      id = R.id.wykj_back;
      View wykjBack = ViewBindings.findChildViewById(rootView, id);
      if (wykjBack == null) {
        break missingId;
      }

      id = R.id.wyyp;
      MaterialCardView wyyp = ViewBindings.findChildViewById(rootView, id);
      if (wyyp == null) {
        break missingId;
      }

      id = R.id.wyyp_back;
      View wyypBack = ViewBindings.findChildViewById(rootView, id);
      if (wyypBack == null) {
        break missingId;
      }

      id = R.id.wyyp_title;
      TextView wyypTitle = ViewBindings.findChildViewById(rootView, id);
      if (wyypTitle == null) {
        break missingId;
      }

      id = R.id.zyj;
      MaterialCardView zyj = ViewBindings.findChildViewById(rootView, id);
      if (zyj == null) {
        break missingId;
      }

      id = R.id.zyj_back;
      View zyjBack = ViewBindings.findChildViewById(rootView, id);
      if (zyjBack == null) {
        break missingId;
      }

      // All twenty-nine lookups have succeeded when this runs. The NestedScrollView cast is the
      // only step left that can fail, raising ClassCastException if bind was handed a root of
      // another type.
      return new FragmentHomeToolsBinding((NestedScrollView) rootView, game, gameBack, head,
          headBack, horoscope, horoscopeBack, horoscopeContent, horoscopeImage, horoscopeText,
          horoscopeTitle, mnxz, mnxzBack, music, musicBack, musicSubtitle, musicTitle, tools,
          toolsBack, video, videoBack, wall, wallBack, wykj, wykjBack, wyyp, wyypBack, wyypTitle,
          zyj, zyjBack);
    }
    // Reached only through a break. getResourceName converts the stored id into a
    // package:type/entry string, so an absent wyyp_title yields a message ending in id/wyyp_title.
    // The exception is a NullPointerException even though nothing was dereferenced, so callers
    // that catch by type must catch that class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
