/*
 * Gives typed access to the views of layout_js_review_yesno: a ConstraintLayout root with a
 * RadioGroup boolean_control and a TextView tvTitle. Both inflate overloads inflate the layout
 * detached, add it to the parent if asked, and pass the root to bind. bind finds each child in
 * turn and wraps them in a new instance.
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

public final class LayoutJsReviewYesnoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup booleanControl;

  @NonNull
  public final TextView tvTitle;

  private LayoutJsReviewYesnoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup booleanControl, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.booleanControl = booleanControl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJsReviewYesnoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJsReviewYesnoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_js_review_yesno, parent, false);
    // When attachToParent is true, a null parent fails here with NullPointerException. The
    // single-argument inflate avoids this by passing null together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJsReviewYesnoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.boolean_control;
      RadioGroup booleanControl = ViewBindings.findChildViewById(rootView, id);
      if (booleanControl == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after both children are found. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException rather than the missing-view message.
      return new LayoutJsReviewYesnoBinding((ConstraintLayout) rootView, booleanControl, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
