/*
 * Binds the calibration_fragment layout, rooted at a NestedScrollView, to seventeen typed child
 * views: buttons, text inputs, radio buttons with their group, a RecyclerView and several text
 * views. Inflate creates the tree and hands it to bind, which finds each child by ID in a fixed
 * order and calls the private constructor only when none is missing. Every public field is final
 * and non-null once an instance exists; a missing child ends binding with a NullPointerException
 * that names the resource. Nested views are found straight from the root rather than through their
 * containers.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.circularreveal.cardview.CircularRevealCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class CalibrationFragmentBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; typed as NestedScrollView because bind casts the given view
   * to that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * Typed as CircularRevealCardView to match this layout; the view with the same ID in
   * calibration_spo2_fragment is bound as a plain CardView.
   */
  @NonNull
  public final CircularRevealCardView cvBloodPressureContainer;

  @NonNull
  public final TextInputEditText edtBpDia;

  @NonNull
  public final TextInputEditText edtBpSys;

  @NonNull
  public final LinearLayout lnlBPInput;

  @NonNull
  public final ConstraintLayout mainContain;

  @NonNull
  public final RecyclerView rcvColors;

  @NonNull
  public final RadioButton rdoLeft;

  @NonNull
  public final RadioButton rdoRight;

  @NonNull
  public final RadioGroup rdoWearPosition;

  @NonNull
  public final TextView tvBPCalibrateDesc;

  @NonNull
  public final TextView tvBPCalibrateHeader;

  @NonNull
  public final TextView tvBPCalibrateHeader2;

  @NonNull
  public final TextView tvFillBy;

  @NonNull
  public final TextView tvWatchPositionHeader;

  @NonNull
  public final TextView validateMsg;

  /**
   * Takes the root plus all seventeen children in the order bind finds them; only bind calls it,
   * so no argument is null.
   */
  private CalibrationFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnSubmit,
      @NonNull CircularRevealCardView cvBloodPressureContainer,
      @NonNull TextInputEditText edtBpDia, @NonNull TextInputEditText edtBpSys,
      @NonNull LinearLayout lnlBPInput, @NonNull ConstraintLayout mainContain,
      @NonNull RecyclerView rcvColors, @NonNull RadioButton rdoLeft,
      @NonNull RadioButton rdoRight, @NonNull RadioGroup rdoWearPosition,
      @NonNull TextView tvBPCalibrateDesc, @NonNull TextView tvBPCalibrateHeader,
      @NonNull TextView tvBPCalibrateHeader2, @NonNull TextView tvFillBy,
      @NonNull TextView tvWatchPositionHeader, @NonNull TextView validateMsg) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.cvBloodPressureContainer = cvBloodPressureContainer;
    this.edtBpDia = edtBpDia;
    this.edtBpSys = edtBpSys;
    this.lnlBPInput = lnlBPInput;
    this.mainContain = mainContain;
    this.rcvColors = rcvColors;
    this.rdoLeft = rdoLeft;
    this.rdoRight = rdoRight;
    this.rdoWearPosition = rdoWearPosition;
    this.tvBPCalibrateDesc = tvBPCalibrateDesc;
    this.tvBPCalibrateHeader = tvBPCalibrateHeader;
    this.tvBPCalibrateHeader2 = tvBPCalibrateHeader2;
    this.tvFillBy = tvFillBy;
    this.tvWatchPositionHeader = tvWatchPositionHeader;
    this.validateMsg = validateMsg;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalibrationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalibrationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is left to the explicit
    // addView that follows.
    View root = inflater.inflate(R.layout.calibration_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalibrationFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that, on a break, the message names exactly the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches the subtree below the root, not the root itself, and returns
      // null when nothing matches; a wrong view type at this ID throws ClassCastException here
      // instead.
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cvBloodPressureContainer;
      CircularRevealCardView cvBloodPressureContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvBloodPressureContainer == null) {
        break missingId;
      }

      id = R.id.edtBpDia;
      TextInputEditText edtBpDia = ViewBindings.findChildViewById(rootView, id);
      if (edtBpDia == null) {
        break missingId;
      }

      id = R.id.edtBpSys;
      TextInputEditText edtBpSys = ViewBindings.findChildViewById(rootView, id);
      if (edtBpSys == null) {
        break missingId;
      }

      id = R.id.lnlBPInput;
      // lnlBPInput and the two text inputs are looked up separately from the root, so the binding
      // does not check which container holds the inputs.
      LinearLayout lnlBPInput = ViewBindings.findChildViewById(rootView, id);
      if (lnlBPInput == null) {
        break missingId;
      }

      id = R.id.mainContain;
      ConstraintLayout mainContain = ViewBindings.findChildViewById(rootView, id);
      if (mainContain == null) {
        break missingId;
      }

      id = R.id.rcvColors;
      RecyclerView rcvColors = ViewBindings.findChildViewById(rootView, id);
      if (rcvColors == null) {
        break missingId;
      }

      id = R.id.rdoLeft;
      // rdoLeft and rdoRight are found independently of rdoWearPosition, so bind only requires
      // that each exists somewhere under the root, not that they sit inside that group.
      RadioButton rdoLeft = ViewBindings.findChildViewById(rootView, id);
      if (rdoLeft == null) {
        break missingId;
      }

      id = R.id.rdoRight;
      RadioButton rdoRight = ViewBindings.findChildViewById(rootView, id);
      if (rdoRight == null) {
        break missingId;
      }

      id = R.id.rdoWearPosition;
      RadioGroup rdoWearPosition = ViewBindings.findChildViewById(rootView, id);
      if (rdoWearPosition == null) {
        break missingId;
      }

      id = R.id.tvBPCalibrateDesc;
      TextView tvBPCalibrateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBPCalibrateDesc == null) {
        break missingId;
      }

      id = R.id.tvBPCalibrateHeader;
      TextView tvBPCalibrateHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvBPCalibrateHeader == null) {
        break missingId;
      }

      id = R.id.tvBPCalibrateHeader2;
      TextView tvBPCalibrateHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBPCalibrateHeader2 == null) {
        break missingId;
      }

      // The resource ID is snake case while the field is camel case; the lookup uses
      // R.id.tv_fill_by, so renaming the field alone does not change which view is bound.
      id = R.id.tv_fill_by;
      TextView tvFillBy = ViewBindings.findChildViewById(rootView, id);
      if (tvFillBy == null) {
        break missingId;
      }

      id = R.id.tvWatchPositionHeader;
      TextView tvWatchPositionHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchPositionHeader == null) {
        break missingId;
      }

      id = R.id.validateMsg;
      TextView validateMsg = ViewBindings.findChildViewById(rootView, id);
      if (validateMsg == null) {
        break missingId;
      }

      // All seventeen lookups have succeeded at this point; the cast of the root is the last thing
      // that can fail.
      return new CalibrationFragmentBinding((NestedScrollView) rootView, btnCancel, btnSubmit,
          cvBloodPressureContainer, edtBpDia, edtBpSys, lnlBPInput, mainContain, rcvColors, rdoLeft,
          rdoRight, rdoWearPosition, tvBPCalibrateDesc, tvBPCalibrateHeader, tvBPCalibrateHeader2,
          tvFillBy, tvWatchPositionHeader, validateMsg);
    }
    // For a missing tv_fill_by, id still holds R.id.tv_fill_by, and the message ends with
    // id/tv_fill_by.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
