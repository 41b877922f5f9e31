/*
 * Binds a layout whose ConstraintLayout root holds a RadioGroup and a title text. inflate passes
 * the tree to bind, which looks up rating_control then tvTitle. bind either returns the holder or
 * throws naming the first id it cannot find.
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

public final class LayoutJsReviewRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A RadioGroup here, whereas the rating layout uses a RecyclerView for its control.
   */
  @NonNull
  public final RadioGroup ratingControl;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances exist only after bind found both children.
   */
  private LayoutJsReviewRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup ratingControl, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ratingControl = ratingControl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJsReviewRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJsReviewRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_js_review_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJsReviewRatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: with rating_control absent, id stays R.id.rating_control and tvTitle is never
    // looked up.
    missingId: {
      id = R.id.rating_control;
      RadioGroup ratingControl = ViewBindings.findChildViewById(rootView, id);
      if (ratingControl == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutJsReviewRatingBinding((ConstraintLayout) rootView, ratingControl, tvTitle);
    }
    // The message ends with the resource name of that id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
