/*
 * Binds the activity_simulate_liu_hai_ping layout, rooted in a CoordinatorLayout, to a holder of
 * three DiscreteSeekBar widgets from the discreteseekbar library and a MaterialToolbar. inflate
 * loads the layout and calls bind, which looks up the four IDs in order and builds the holder only
 * when all are present. A missing ID ends bind with an exception naming it, so callers never see a
 * null field.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.dradadex.rjk.R;
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public final class ActivitySimulateLiuHaiPingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DiscreteSeekBar seekbar1;

  @NonNull
  public final DiscreteSeekBar seekbar2;

  @NonNull
  public final DiscreteSeekBar seekbar3;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivitySimulateLiuHaiPingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DiscreteSeekBar seekbar1, @NonNull DiscreteSeekBar seekbar2,
      @NonNull DiscreteSeekBar seekbar3, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.seekbar1 = seekbar1;
    this.seekbar2 = seekbar2;
    this.seekbar3 = seekbar3;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimulateLiuHaiPingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller gets a detached root without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimulateLiuHaiPingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params at this step; the addView below attaches when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_simulate_liu_hai_ping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimulateLiuHaiPingBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return with id still on the failing lookup; for example, if seekbar1 is
    // found but seekbar2 is not, id is R.id.seekbar2 and seekbar3 and toolbar are never looked up.
    missingId: {
      id = R.id.seekbar1;
      DiscreteSeekBar seekbar1 = ViewBindings.findChildViewById(rootView, id);
      if (seekbar1 == null) {
        break missingId;
      }

      id = R.id.seekbar2;
      DiscreteSeekBar seekbar2 = ViewBindings.findChildViewById(rootView, id);
      if (seekbar2 == null) {
        break missingId;
      }

      id = R.id.seekbar3;
      DiscreteSeekBar seekbar3 = ViewBindings.findChildViewById(rootView, id);
      if (seekbar3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all four lookups succeed, so a missing
      // child is reported before a wrong root type.
      return new ActivitySimulateLiuHaiPingBinding((CoordinatorLayout) rootView, seekbar1, seekbar2,
          seekbar3, toolbar);
    }
    // The numeric ID is mapped back to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
