/*
 * Binds a layout with a LinearLayout container and a title text under a ConstraintLayout root.
 * Inflating passes the tree to bind, which resolves checkbox_control then tvTitle. bind either
 * returns the holder or throws naming the id it could not find.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class LayoutJsReviewCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain container; any views placed in it are not referenced by this holder.
   */
  @NonNull
  public final LinearLayout checkboxControl;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; every instance comes from bind with both children found.
   */
  private LayoutJsReviewCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout checkboxControl, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkboxControl = checkboxControl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJsReviewCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJsReviewCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_js_review_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJsReviewCheckboxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.checkbox_control;
      LinearLayout checkboxControl = ViewBindings.findChildViewById(rootView, id);
      if (checkboxControl == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutJsReviewCheckboxBinding((ConstraintLayout) rootView, checkboxControl,
          tvTitle);
    }
    // getResourceName turns the int id into its resource name, so the message identifies the view,
    // for example checkbox_control.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
