/*
 * Gives typed access to a titled list layout: a RecyclerView and a title text under a
 * ConstraintLayout root. inflate hands the tree to bind, which looks up rv_control then tvTitle.
 * bind throws naming the first id it cannot find.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class LayoutJsRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view is bound; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView rvControl;

  @NonNull
  public final TextView tvTitle;

  private LayoutJsRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvControl, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvControl = rvControl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJsRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJsRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false in the inflater and done by addView. addView requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_js_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJsRatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: with rv_control present and tvTitle absent, id ends as R.id.tvTitle and that name
    // appears in the exception.
    missingId: {
      id = R.id.rv_control;
      RecyclerView rvControl = ViewBindings.findChildViewById(rootView, id);
      if (rvControl == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutJsRatingBinding((ConstraintLayout) rootView, rvControl, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
