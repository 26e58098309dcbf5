/*
 * Binds the activity_tools layout: a CoordinatorLayout root holding a collapsing toolbar, a
 * toolbar and seven alike sections with the prefixes one through seven. Each section contributes
 * four views, a LinearLayoutCompat, a MaterialCardView, an AppCompatImageView with the Go suffix
 * and a ChipGroup, so the binding carries 30 public views besides the root. The inflate overloads
 * build the tree and pass it to bind. bind resolves the ids in alphabetical order of field name
 * and throws a NullPointerException naming the first one that is missing. A returned binding
 * therefore has every field non-null.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.dradadex.rjk.R;

public final class ActivityToolsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  /**
   * Each section is four fields that share a prefix: the LinearLayoutCompat, its card, its Go
   * image and its chip group. The same four types repeat for all seven prefixes.
   */
  @NonNull
  public final LinearLayoutCompat five;

  @NonNull
  public final MaterialCardView fiveCard;

  @NonNull
  public final AppCompatImageView fiveGo;

  @NonNull
  public final ChipGroup fiveGroup;

  @NonNull
  public final LinearLayoutCompat four;

  @NonNull
  public final MaterialCardView fourCard;

  @NonNull
  public final AppCompatImageView fourGo;

  @NonNull
  public final ChipGroup fourGroup;

  @NonNull
  public final LinearLayoutCompat one;

  @NonNull
  public final MaterialCardView oneCard;

  @NonNull
  public final AppCompatImageView oneGo;

  @NonNull
  public final ChipGroup oneGroup;

  @NonNull
  public final LinearLayoutCompat seven;

  @NonNull
  public final MaterialCardView sevenCard;

  @NonNull
  public final AppCompatImageView sevenGo;

  @NonNull
  public final ChipGroup sevenGroup;

  @NonNull
  public final LinearLayoutCompat six;

  @NonNull
  public final MaterialCardView sixCard;

  @NonNull
  public final AppCompatImageView sixGo;

  @NonNull
  public final ChipGroup sixGroup;

  @NonNull
  public final LinearLayoutCompat three;

  @NonNull
  public final MaterialCardView threeCard;

  @NonNull
  public final AppCompatImageView threeGo;

  @NonNull
  public final ChipGroup threeGroup;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayoutCompat two;

  @NonNull
  public final MaterialCardView twoCard;

  @NonNull
  public final AppCompatImageView twoGo;

  @NonNull
  public final ChipGroup twoGroup;

  /**
   * The constructor takes 31 arguments, including seven runs of the same four types. The compiler
   * cannot catch two same-typed arguments swapped in bind's call, so the parameter order, the
   * assignment order and that call must stay in step.
   */
  private ActivityToolsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull LinearLayoutCompat five,
      @NonNull MaterialCardView fiveCard, @NonNull AppCompatImageView fiveGo,
      @NonNull ChipGroup fiveGroup, @NonNull LinearLayoutCompat four,
      @NonNull MaterialCardView fourCard, @NonNull AppCompatImageView fourGo,
      @NonNull ChipGroup fourGroup, @NonNull LinearLayoutCompat one,
      @NonNull MaterialCardView oneCard, @NonNull AppCompatImageView oneGo,
      @NonNull ChipGroup oneGroup, @NonNull LinearLayoutCompat seven,
      @NonNull MaterialCardView sevenCard, @NonNull AppCompatImageView sevenGo,
      @NonNull ChipGroup sevenGroup, @NonNull LinearLayoutCompat six,
      @NonNull MaterialCardView sixCard, @NonNull AppCompatImageView sixGo,
      @NonNull ChipGroup sixGroup, @NonNull LinearLayoutCompat three,
      @NonNull MaterialCardView threeCard, @NonNull AppCompatImageView threeGo,
      @NonNull ChipGroup threeGroup, @NonNull MaterialToolbar toolbar,
      @NonNull LinearLayoutCompat two, @NonNull MaterialCardView twoCard,
      @NonNull AppCompatImageView twoGo, @NonNull ChipGroup twoGroup) {
    this.rootView = rootView;
    this.ctl = ctl;
    this.five = five;
    this.fiveCard = fiveCard;
    this.fiveGo = fiveGo;
    this.fiveGroup = fiveGroup;
    this.four = four;
    this.fourCard = fourCard;
    this.fourGo = fourGo;
    this.fourGroup = fourGroup;
    this.one = one;
    this.oneCard = oneCard;
    this.oneGo = oneGo;
    this.oneGroup = oneGroup;
    this.seven = seven;
    this.sevenCard = sevenCard;
    this.sevenGo = sevenGo;
    this.sevenGroup = sevenGroup;
    this.six = six;
    this.sixCard = sixCard;
    this.sixGo = sixGo;
    this.sixGroup = sixGroup;
    this.three = three;
    this.threeCard = threeCard;
    this.threeGo = threeGo;
    this.threeGroup = threeGroup;
    this.toolbar = toolbar;
    this.two = two;
    this.twoCard = twoCard;
    this.twoGo = twoGo;
    this.twoGroup = twoGroup;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root is detached and has no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout root and not the
    // parent, which is what bind needs. The parent, when given, still supplies the layout params.
    // A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root whether or not it was attached, so the binding's getRoot is
    // that root and never the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityToolsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is reassigned before every lookup, so after a
    // break it names the view that was not found.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so a layout that lacks both
      // fiveGo and twoGroup reports only fiveGo.
      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.five;
      // The typed local assignment casts the found view. A view under this id that is not a
      // LinearLayoutCompat throws ClassCastException here and does not break out to the
      // missing-view error.
      LinearLayoutCompat five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.fiveCard;
      MaterialCardView fiveCard = ViewBindings.findChildViewById(rootView, id);
      if (fiveCard == null) {
        break missingId;
      }

      id = R.id.fiveGo;
      AppCompatImageView fiveGo = ViewBindings.findChildViewById(rootView, id);
      if (fiveGo == null) {
        break missingId;
      }

      id = R.id.fiveGroup;
      ChipGroup fiveGroup = ViewBindings.findChildViewById(rootView, id);
      if (fiveGroup == null) {
        break missingId;
      }

      id = R.id.four;
      LinearLayoutCompat four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.fourCard;
      MaterialCardView fourCard = ViewBindings.findChildViewById(rootView, id);
      if (fourCard == null) {
        break missingId;
      }

      id = R.id.fourGo;
      AppCompatImageView fourGo = ViewBindings.findChildViewById(rootView, id);
      if (fourGo == null) {
        break missingId;
      }

      id = R.id.fourGroup;
      ChipGroup fourGroup = ViewBindings.findChildViewById(rootView, id);
      if (fourGroup == null) {
        break missingId;
      }

      id = R.id.one;
      LinearLayoutCompat one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.oneCard;
      MaterialCardView oneCard = ViewBindings.findChildViewById(rootView, id);
      if (oneCard == null) {
        break missingId;
      }

      id = R.id.oneGo;
      AppCompatImageView oneGo = ViewBindings.findChildViewById(rootView, id);
      if (oneGo == null) {
        break missingId;
      }

      id = R.id.oneGroup;
      ChipGroup oneGroup = ViewBindings.findChildViewById(rootView, id);
      if (oneGroup == null) {
        break missingId;
      }

      id = R.id.seven;
      LinearLayoutCompat seven = ViewBindings.findChildViewById(rootView, id);
      if (seven == null) {
        break missingId;
      }

      id = R.id.sevenCard;
      MaterialCardView sevenCard = ViewBindings.findChildViewById(rootView, id);
      if (sevenCard == null) {
        break missingId;
      }

      id = R.id.sevenGo;
      AppCompatImageView sevenGo = ViewBindings.findChildViewById(rootView, id);
      if (sevenGo == null) {
        break missingId;
      }

      id = R.id.sevenGroup;
      ChipGroup sevenGroup = ViewBindings.findChildViewById(rootView, id);
      if (sevenGroup == null) {
        break missingId;
      }

      id = R.id.six;
      LinearLayoutCompat six = ViewBindings.findChildViewById(rootView, id);
      if (six == null) {
        break missingId;
      }

      id = R.id.sixCard;
      MaterialCardView sixCard = ViewBindings.findChildViewById(rootView, id);
      if (sixCard == null) {
        break missingId;
      }

      id = R.id.sixGo;
      AppCompatImageView sixGo = ViewBindings.findChildViewById(rootView, id);
      if (sixGo == null) {
        break missingId;
      }

      id = R.id.sixGroup;
      ChipGroup sixGroup = ViewBindings.findChildViewById(rootView, id);
      if (sixGroup == null) {
        break missingId;
      }

      id = R.id.three;
      LinearLayoutCompat three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.threeCard;
      MaterialCardView threeCard = ViewBindings.findChildViewById(rootView, id);
      if (threeCard == null) {
        break missingId;
      }

      id = R.id.threeGo;
      AppCompatImageView threeGo = ViewBindings.findChildViewById(rootView, id);
      if (threeGo == null) {
        break missingId;
      }

      id = R.id.threeGroup;
      ChipGroup threeGroup = ViewBindings.findChildViewById(rootView, id);
      if (threeGroup == null) {
        break missingId;
      }

      // toolbar is checked between the three and two sections because it follows the same
      // alphabetical order as the fields.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.two;
      LinearLayoutCompat two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      id = R.id.twoCard;
      MaterialCardView twoCard = ViewBindings.findChildViewById(rootView, id);
      if (twoCard == null) {
        break missingId;
      }

      id = R.id.twoGo;
      AppCompatImageView twoGo = ViewBindings.findChildViewById(rootView, id);
      if (twoGo == null) {
        break missingId;
      }

      id = R.id.twoGroup;
      ChipGroup twoGroup = ViewBindings.findChildViewById(rootView, id);
      if (twoGroup == null) {
        break missingId;
      }

      // Reached only when all 30 lookups succeed. The root cast to CoordinatorLayout is the last
      // check, and a root of another type throws ClassCastException.
      return new ActivityToolsBinding((CoordinatorLayout) rootView, ctl, five, fiveCard, fiveGo,
          fiveGroup, four, fourCard, fourGo, fourGroup, one, oneCard, oneGo, oneGroup, seven,
          sevenCard, sevenGo, sevenGroup, six, sixCard, sixGo, sixGroup, three, threeCard, threeGo,
          threeGroup, toolbar, two, twoCard, twoGo, twoGroup);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For a missing
    // twoGroup, the message ends in id/twoGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
