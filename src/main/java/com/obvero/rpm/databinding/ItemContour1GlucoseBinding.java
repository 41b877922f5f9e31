/*
 * Binds the item_contour1_glucose layout, a CardView root with two ImageViews, a LinearLayout and
 * three TextViews, to typed fields. inflate loads the layout, optionally attaches it, and hands
 * the root to bind. bind finds the six children by id in a fixed order and throws with the name of
 * the first one missing. If all six are found, bind builds the binding through the private
 * constructor.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class ItemContour1GlucoseBinding implements ViewBinding {
  /**
   * getRoot returns this view. The layout's root must be a CardView, or the cast in bind fails,
   * and that cast runs only after every lookup has succeeded.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imvType;

  @NonNull
  public final ImageView ivMealInfo;

  @NonNull
  public final LinearLayout llMeasureData;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  private ItemContour1GlucoseBinding(@NonNull CardView rootView, @NonNull ImageView imvType,
      @NonNull ImageView ivMealInfo, @NonNull LinearLayout llMeasureData, @NonNull TextView tvTime,
      @NonNull TextView tvUnit, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.imvType = imvType;
    this.ivMealInfo = ivMealInfo;
    this.llMeasureData = llMeasureData;
    this.tvTime = tvTime;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContour1GlucoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContour1GlucoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true. Attaching by hand afterwards keeps root
    // as the card itself, which bind needs.
    View root = inflater.inflate(R.layout.item_contour1_glucose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContour1GlucoseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The six ids are checked in this order, and a binding is built only when all are present;
    // with iv_meal_info and tv_unit both missing, the exception names iv_meal_info.
    missingId: {
      id = R.id.imvType;
      ImageView imvType = ViewBindings.findChildViewById(rootView, id);
      if (imvType == null) {
        break missingId;
      }

      id = R.id.iv_meal_info;
      ImageView ivMealInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivMealInfo == null) {
        break missingId;
      }

      id = R.id.ll_measure_data;
      LinearLayout llMeasureData = ViewBindings.findChildViewById(rootView, id);
      if (llMeasureData == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast to CardView comes last, so a wrong root type is reported only after every child
      // has been found.
      return new ItemContour1GlucoseBinding((CardView) rootView, imvType, ivMealInfo, llMeasureData,
          tvTime, tvUnit, tvValue);
    }
    // The message carries the resource name of the failed id rather than its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
