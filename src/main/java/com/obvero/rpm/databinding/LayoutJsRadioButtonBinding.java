/*
 * Holds a layout consisting solely of one MaterialRadioButton. bind checks the root for null and
 * casts it, with no child lookup, and both fields end up referring to that one button.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvero.rpm.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class LayoutJsRadioButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialRadioButton rootView;

  /**
   * Alias of rootView, exposed under the button's own field name.
   */
  @NonNull
  public final MaterialRadioButton rbButton;

  private LayoutJsRadioButtonBinding(@NonNull MaterialRadioButton rootView,
      @NonNull MaterialRadioButton rbButton) {
    this.rootView = rootView;
    this.rbButton = rbButton;
  }

  @Override
  @NonNull
  public MaterialRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJsRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJsRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. addView below does the attaching and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_js_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJsRadioButtonBinding bind(@NonNull View rootView) {
    // Without this check, null would pass both casts and produce a holder with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialRadioButton rbButton = (MaterialRadioButton) rootView;

    return new LayoutJsRadioButtonBinding((MaterialRadioButton) rootView, rbButton);
  }
}
