/*
 * Binds a three-step calibration progress indicator layout to typed view references. The two
 * inflate methods load the layout, attach it to a parent only on request, and hand the root to
 * bind. bind resolves all sixteen child views by id, then builds the holder with a
 * ConstraintLayout root. If any id is absent, it throws a NullPointerException naming the first
 * missing resource, so no partly filled binding is ever returned.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class CustomIndicatorCalibrationLayoutBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as ConstraintLayout, so callers can use
   * constraint-specific APIs without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so bind accepts any view class under this id; it cannot fail with a
   * ClassCastException.
   */
  @NonNull
  public final View connect1to2;

  @NonNull
  public final View connect1to2HighLine;

  @NonNull
  public final View connect2to3;

  @NonNull
  public final ImageView indicatorImageStep1;

  @NonNull
  public final ImageView indicatorImageStep2;

  @NonNull
  public final ImageView indicatorImageStep3;

  @NonNull
  public final RelativeLayout indicatorRr1;

  @NonNull
  public final RelativeLayout indicatorRr2;

  @NonNull
  public final RelativeLayout indicatorRr3;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView step1Number;

  @NonNull
  public final TextView step1Text;

  @NonNull
  public final TextView step2Number;

  @NonNull
  public final TextView step2Text;

  @NonNull
  public final TextView step3Number;

  @NonNull
  public final TextView step3Text;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so every final field holds a
   * non-null view for the binding's whole lifetime.
   */
  private CustomIndicatorCalibrationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connect1to2, @NonNull View connect1to2HighLine, @NonNull View connect2to3,
      @NonNull ImageView indicatorImageStep1, @NonNull ImageView indicatorImageStep2,
      @NonNull ImageView indicatorImageStep3, @NonNull RelativeLayout indicatorRr1,
      @NonNull RelativeLayout indicatorRr2, @NonNull RelativeLayout indicatorRr3,
      @NonNull TextView msg, @NonNull TextView step1Number, @NonNull TextView step1Text,
      @NonNull TextView step2Number, @NonNull TextView step2Text, @NonNull TextView step3Number,
      @NonNull TextView step3Text) {
    this.rootView = rootView;
    this.connect1to2 = connect1to2;
    this.connect1to2HighLine = connect1to2HighLine;
    this.connect2to3 = connect2to3;
    this.indicatorImageStep1 = indicatorImageStep1;
    this.indicatorImageStep2 = indicatorImageStep2;
    this.indicatorImageStep3 = indicatorImageStep3;
    this.indicatorRr1 = indicatorRr1;
    this.indicatorRr2 = indicatorRr2;
    this.indicatorRr3 = indicatorRr3;
    this.msg = msg;
    this.step1Number = step1Number;
    this.step1Text = step1Text;
    this.step2Number = step2Number;
    this.step2Text = step2Text;
    this.step3Number = step3Number;
    this.step3Text = step3Text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomIndicatorCalibrationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment: the root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomIndicatorCalibrationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters for the root, but attachToRoot stays false so
    // that the returned view is the layout root itself. Attachment happens through addView
    // instead, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.custom_indicator_calibration_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw, even though an attached root is already in the parent by
    // then.
    return bind(root);
  }

  @NonNull
  public static CustomIndicatorCalibrationLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Several resource ids here use underscores, as in indicator_image_step1, while their fields
      // use camel case, as in indicatorImageStep1. Renaming a view in the layout therefore changes
      // both the R.id constant and the field name.
      id = R.id.connect1to2;
      View connect1to2 = ViewBindings.findChildViewById(rootView, id);
      if (connect1to2 == null) {
        break missingId;
      }

      id = R.id.connect1to2HighLine;
      View connect1to2HighLine = ViewBindings.findChildViewById(rootView, id);
      if (connect1to2HighLine == null) {
        break missingId;
      }

      id = R.id.connect2to3;
      View connect2to3 = ViewBindings.findChildViewById(rootView, id);
      if (connect2to3 == null) {
        break missingId;
      }

      // The step views are checked image, container and then text, in field order. If both
      // indicator_image_step2 and step3_text were absent, the error would name
      // indicator_image_step2.
      id = R.id.indicator_image_step1;
      ImageView indicatorImageStep1 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorImageStep1 == null) {
        break missingId;
      }

      id = R.id.indicator_image_step2;
      ImageView indicatorImageStep2 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorImageStep2 == null) {
        break missingId;
      }

      id = R.id.indicator_image_step3;
      ImageView indicatorImageStep3 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorImageStep3 == null) {
        break missingId;
      }

      id = R.id.indicator_rr1;
      RelativeLayout indicatorRr1 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRr1 == null) {
        break missingId;
      }

      id = R.id.indicator_rr2;
      RelativeLayout indicatorRr2 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRr2 == null) {
        break missingId;
      }

      id = R.id.indicator_rr3;
      RelativeLayout indicatorRr3 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRr3 == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.step1_number;
      TextView step1Number = ViewBindings.findChildViewById(rootView, id);
      if (step1Number == null) {
        break missingId;
      }

      id = R.id.step1_text;
      TextView step1Text = ViewBindings.findChildViewById(rootView, id);
      if (step1Text == null) {
        break missingId;
      }

      id = R.id.step2_number;
      TextView step2Number = ViewBindings.findChildViewById(rootView, id);
      if (step2Number == null) {
        break missingId;
      }

      id = R.id.step2_text;
      TextView step2Text = ViewBindings.findChildViewById(rootView, id);
      if (step2Text == null) {
        break missingId;
      }

      id = R.id.step3_number;
      TextView step3Number = ViewBindings.findChildViewById(rootView, id);
      if (step3Number == null) {
        break missingId;
      }

      id = R.id.step3_text;
      TextView step3Text = ViewBindings.findChildViewById(rootView, id);
      if (step3Text == null) {
        break missingId;
      }

      // The cast relies on the layout's top-level element being a ConstraintLayout; any other root
      // type throws ClassCastException here, after every child lookup has already passed.
      return new CustomIndicatorCalibrationLayoutBinding((ConstraintLayout) rootView, connect1to2,
          connect1to2HighLine, connect2to3, indicatorImageStep1, indicatorImageStep2,
          indicatorImageStep3, indicatorRr1, indicatorRr2, indicatorRr3, msg, step1Number,
          step1Text, step2Number, step2Text, step3Number, step3Text);
    }
    // Converts the id recorded before the failing lookup into its full resource name, so the
    // message reads like package:id/step1_number rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
