/*
 * Holds typed references to the views of the dialog_icon_search layout, whose root is a
 * LinearLayoutCompat. Each inflate overload builds the view tree and passes it to bind. bind finds
 * the eight required children by id and gives them to the private constructor. bind can also wrap
 * a tree that was inflated elsewhere. Once an instance exists, none of its fields is null.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVGImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.dradadex.rjk.R;

public final class DialogIconSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final MaterialCheckBox checkbox;

  /**
   * This field is a plain View rather than a widget subclass, so callers that need more than View
   * methods have to cast it.
   */
  @NonNull
  public final View color;

  @NonNull
  public final SVGImageView icon;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final MaterialButton selectColor;

  @NonNull
  public final TextInputEditText size;

  private DialogIconSearchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton button1, @NonNull MaterialButton button2,
      @NonNull MaterialCheckBox checkbox, @NonNull View color, @NonNull SVGImageView icon,
      @NonNull AppCompatTextView name, @NonNull MaterialButton selectColor,
      @NonNull TextInputEditText size) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.checkbox = checkbox;
    this.color = color;
    this.icon = icon;
    this.name = name;
    this.selectColor = selectColor;
    this.size = size;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIconSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIconSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so the inflater never attaches the view itself; parent
    // only shapes the root's layout params. If attachToParent is true, parent must not be null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_icon_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIconSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first id in this order whose
    // view was not found. Lookups after that one never run.
    missingId: {
      id = R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.color;
      View color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.icon;
      SVGImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selectColor;
      MaterialButton selectColor = ViewBindings.findChildViewById(rootView, id);
      if (selectColor == null) {
        break missingId;
      }

      id = R.id.size;
      TextInputEditText size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      return new DialogIconSearchBinding((LinearLayoutCompat) rootView, button1, button2, checkbox,
          color, icon, name, selectColor, size);
    }
    // getResourceName makes the id readable in the form package:type/entry. For example, a missing
    // size view gives a message ending in id/size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
