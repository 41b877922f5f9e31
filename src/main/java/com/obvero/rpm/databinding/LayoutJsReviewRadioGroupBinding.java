/*
 * Binds a layout with a RadioGroup and a title text under a ConstraintLayout root. Both inflate
 * overloads end in bind, which resolves radio_group_control then tvTitle. bind throws a
 * NullPointerException naming the first one it cannot find.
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

public final class LayoutJsReviewRadioGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the id radio_group_control, unlike the rg_control id used for the group in the
   * radio-group and yes/no layouts.
   */
  @NonNull
  public final RadioGroup radioGroupControl;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind constructs this, after both lookups succeed.
   */
  private LayoutJsReviewRadioGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup radioGroupControl, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.radioGroupControl = radioGroupControl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJsReviewRadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJsReviewRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflater, so the single addView below is the only attaching. The
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_js_review_radio_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJsReviewRadioGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.radio_group_control;
      RadioGroup radioGroupControl = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupControl == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new LayoutJsReviewRadioGroupBinding((ConstraintLayout) rootView, radioGroupControl,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
