/*
 * Gives typed access to seventeen required views of R.layout.activity_music, rooted in a
 * CoordinatorLayout: buttons, a floating action button, a slider, a circular progress indicator,
 * image and text views, and a ViewPager2. inflate produces the tree and hands it to bind. bind
 * checks each id in turn and either builds the binding or throws a NullPointerException naming the
 * first id it could not find. An instance therefore always carries all seventeen views from one
 * root, and each id must stay present under the root whenever the layout is edited.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dradadex.rjk.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;

public final class ActivityMusicBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView imageBack;

  @NonNull
  public final MaterialButton listButton;

  @NonNull
  public final AppCompatTextView max;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final FloatingActionButton playFab;

  @NonNull
  public final MaterialButton prevButton;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  /**
   * seekbar is a Material Slider, not a SeekBar, so callers work with Slider's float-valued API
   * despite the field's name.
   */
  @NonNull
  public final Slider seekbar;

  @NonNull
  public final AppCompatImageView sheetIcon;

  @NonNull
  public final MaterialButton sheetListButton;

  @NonNull
  public final AppCompatTextView sheetName;

  @NonNull
  public final MaterialButton sheetPlayButton;

  @NonNull
  public final AppCompatTextView sheetSubname;

  @NonNull
  public final AppCompatTextView singerName;

  @NonNull
  public final AppCompatTextView songName;

  @NonNull
  public final MaterialButton switchButton;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameter order matches the field order and the argument order in bind's return, so adding a
   * view means extending all three in step. Otherwise values land in the wrong fields wherever
   * types coincide, as with the six MaterialButton parameters.
   */
  private ActivityMusicBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView imageBack, @NonNull MaterialButton listButton,
      @NonNull AppCompatTextView max, @NonNull MaterialButton nextButton,
      @NonNull FloatingActionButton playFab, @NonNull MaterialButton prevButton,
      @NonNull CircularProgressIndicator progressCircular, @NonNull Slider seekbar,
      @NonNull AppCompatImageView sheetIcon, @NonNull MaterialButton sheetListButton,
      @NonNull AppCompatTextView sheetName, @NonNull MaterialButton sheetPlayButton,
      @NonNull AppCompatTextView sheetSubname, @NonNull AppCompatTextView singerName,
      @NonNull AppCompatTextView songName, @NonNull MaterialButton switchButton,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.listButton = listButton;
    this.max = max;
    this.nextButton = nextButton;
    this.playFab = playFab;
    this.prevButton = prevButton;
    this.progressCircular = progressCircular;
    this.seekbar = seekbar;
    this.sheetIcon = sheetIcon;
    this.sheetListButton = sheetListButton;
    this.sheetName = sheetName;
    this.sheetPlayButton = sheetPlayButton;
    this.sheetSubname = sheetSubname;
    this.singerName = singerName;
    this.songName = songName;
    this.switchButton = switchButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Typed as CoordinatorLayout, the class bind casts the root to.
    return rootView;
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's root because attachToRoot is false, and parent, when
    // given, only supplies layout params. Attaching happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before its lookup, so when a lookup returns null and breaks out, the
    // code after the block knows which id failed. Example: with imageBack through seekbar found
    // and sheetIcon missing, id equals R.id.sheet_icon and the exception message ends with that
    // id's resource name.
    missingId: {
      id = R.id.image_back;
      // findChildViewById searches the views under rootView, and the result is cast to
      // AppCompatImageView on assignment. A matching id on another view class therefore fails with
      // ClassCastException rather than with the missing-id message.
      AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.list_button;
      MaterialButton listButton = ViewBindings.findChildViewById(rootView, id);
      if (listButton == null) {
        break missingId;
      }

      id = R.id.max;
      AppCompatTextView max = ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.play_fab;
      FloatingActionButton playFab = ViewBindings.findChildViewById(rootView, id);
      if (playFab == null) {
        break missingId;
      }

      id = R.id.prev_button;
      MaterialButton prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.seekbar;
      Slider seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // The five sheet-prefixed views are as mandatory as the rest, so a layout variant without
      // any of them cannot be bound.
      id = R.id.sheet_icon;
      AppCompatImageView sheetIcon = ViewBindings.findChildViewById(rootView, id);
      if (sheetIcon == null) {
        break missingId;
      }

      id = R.id.sheet_list_button;
      MaterialButton sheetListButton = ViewBindings.findChildViewById(rootView, id);
      if (sheetListButton == null) {
        break missingId;
      }

      id = R.id.sheet_name;
      AppCompatTextView sheetName = ViewBindings.findChildViewById(rootView, id);
      if (sheetName == null) {
        break missingId;
      }

      id = R.id.sheet_play_button;
      MaterialButton sheetPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (sheetPlayButton == null) {
        break missingId;
      }

      id = R.id.sheet_subname;
      AppCompatTextView sheetSubname = ViewBindings.findChildViewById(rootView, id);
      if (sheetSubname == null) {
        break missingId;
      }

      id = R.id.singer_name;
      AppCompatTextView singerName = ViewBindings.findChildViewById(rootView, id);
      if (singerName == null) {
        break missingId;
      }

      id = R.id.song_name;
      AppCompatTextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.switch_button;
      MaterialButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the root must itself be a
      // CoordinatorLayout or this cast throws ClassCastException.
      return new ActivityMusicBinding((CoordinatorLayout) rootView, imageBack, listButton, max,
          nextButton, playFab, prevButton, progressCircular, seekbar, sheetIcon, sheetListButton,
          sheetName, sheetPlayButton, sheetSubname, singerName, songName, switchButton, viewPager);
    }
    // The label and this local share the name missingId, which Java allows because labels live in
    // their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
