/*
 * Wraps the activity_task layout, whose root is a CoordinatorLayout, in ten typed child references
 * plus the root. The inflate overloads create the view tree and hand it to bind. bind resolves
 * each child by id in a fixed order and either returns a fully populated binding or throws a
 * NullPointerException naming the first id that has no match. Every field is final and is set once
 * in the private constructor, so a binding keeps pointing at the tree it was bound to.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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

public final class ActivityTaskBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final EditText searchEdit;

  /**
   * Only bind calls this constructor, after every lookup has succeeded. button and button1,
   * cardOne and cardTwo, and back and img share types, so swapping two of them in the call would
   * still compile and would bind the wrong views.
   */
  private ActivityTaskBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView back,
      @NonNull MaterialButton button, @NonNull MaterialButton button1,
      @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo,
      @NonNull TextView content, @NonNull ImageView img, @NonNull TextView name,
      @NonNull RecyclerView rv, @NonNull EditText searchEdit) {
    this.rootView = rootView;
    this.back = back;
    this.button = button;
    this.button1 = button1;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.content = content;
    this.img = img;
    this.name = name;
    this.rv = rv;
    this.searchEdit = searchEdit;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself and the
    // optional addView attaches it afterwards. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      // Assigning the generic lookup result to a typed local casts it. A view that carries this id
      // but is of another class throws ClassCastException here and never reaches the missing-view
      // error.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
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

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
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

      id = R.id.search_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups pass, and a root that is not a
      // CoordinatorLayout throws ClassCastException here.
      return new ActivityTaskBinding((CoordinatorLayout) rootView, back, button, button1, cardOne,
          cardTwo, content, img, name, rv, searchEdit);
    }
    // Reached only through a break, while id still names the lookup that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
