/*
 * Binds a card layout whose MaterialCardView root also serves as the cvContainer field. The card
 * holds a HorizontalScrollView, a LinearLayout and a title text. inflate feeds the tree to bind,
 * which casts the root first and then resolves ll_measure_log_control, ll_vital_sign and tvTitle
 * in that order. bind throws on the first child it cannot find.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.card.MaterialCardView;

public final class LayoutJsReviewMeasurementBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView; bind assigns both from the one cast root.
   */
  @NonNull
  public final MaterialCardView cvContainer;

  @NonNull
  public final HorizontalScrollView llMeasureLogControl;

  @NonNull
  public final LinearLayout llVitalSign;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; reached only from bind after all three child lookups succeed.
   */
  private LayoutJsReviewMeasurementBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvContainer,
      @NonNull HorizontalScrollView llMeasureLogControl, @NonNull LinearLayout llVitalSign,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.llMeasureLogControl = llMeasureLogControl;
    this.llVitalSign = llVitalSign;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJsReviewMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJsReviewMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_js_review_measurement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJsReviewMeasurementBinding bind(@NonNull View rootView) {
    // The root card doubles as the container view.
    MaterialCardView cvContainer = (MaterialCardView) rootView;

    // Leaves the block with the id of the first view that is missing.
    int id;
    // The root cast above runs before any lookup, so a root that is not a card fails with
    // ClassCastException even when all children exist.
    missingId: {
      id = R.id.ll_measure_log_control;
      HorizontalScrollView llMeasureLogControl = ViewBindings.findChildViewById(rootView, id);
      if (llMeasureLogControl == null) {
        break missingId;
      }

      id = R.id.ll_vital_sign;
      LinearLayout llVitalSign = ViewBindings.findChildViewById(rootView, id);
      if (llVitalSign == null) {
        break missingId;
      }

      // If both earlier lookups succeed but tvTitle is absent, id ends as R.id.tvTitle and the
      // exception names it.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutJsReviewMeasurementBinding((MaterialCardView) rootView, cvContainer,
          llMeasureLogControl, llVitalSign, tvTitle);
    }
    // Reached only through a break, so id names the first of the three children not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
