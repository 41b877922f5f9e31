/*
 * Wraps a layout whose root is itself a single CheckBox. The holder has no children to look up, so
 * bind only checks the root for null and casts it.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvero.rpm.R;

public final class LayoutJsCheckboxOptionBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  /**
   * Same object as rootView; both fields point at the inflated CheckBox.
   */
  @NonNull
  public final CheckBox checkbox;

  private LayoutJsCheckboxOptionBinding(@NonNull CheckBox rootView, @NonNull CheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJsCheckboxOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJsCheckboxOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_js_checkbox_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJsCheckboxOptionBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the casts below and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CheckBox throws ClassCastException here.
    CheckBox checkbox = (CheckBox) rootView;

    return new LayoutJsCheckboxOptionBinding((CheckBox) rootView, checkbox);
  }
}
