/*
 * Binds a titled radio group layout: a RadioGroup and a title text inside a ConstraintLayout root.
 * inflate builds the tree and bind resolves rg_control then tvTitle by id. A missing child stops
 * binding with a NullPointerException naming it.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class LayoutJsRadioGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup rgControl;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only path to an instance, so both references are known to be present.
   */
  private LayoutJsRadioGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup rgControl, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rgControl = rgControl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJsRadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJsRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument affects only layout parameters because attach is false. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_js_radio_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJsRadioGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If rg_control is absent, the tvTitle lookup never runs and id stays R.id.rg_control for the
    // message.
    missingId: {
      id = R.id.rg_control;
      RadioGroup rgControl = ViewBindings.findChildViewById(rootView, id);
      if (rgControl == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutJsRadioGroupBinding((ConstraintLayout) rootView, rgControl, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
