/*
 * Binds the calibration_spo2_fragment layout, rooted at a ConstraintLayout, to ten typed child
 * views, two of them project widget types, CustomProcessIndicator and StatusWidget. Both inflate
 * methods produce the view tree and pass it to bind. Bind resolves each child by ID in a fixed
 * order and builds the instance only when every one is present, so no public field is ever null.
 * The first missing ID stops binding with a NullPointerException that carries the resource name.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.ui.custom.CustomProcessIndicator;
import com.obvero.rpm.widgets.StatusWidget;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class CalibrationSpo2FragmentBinding implements ViewBinding {
  /**
   * Private root, handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bpMsg;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final CardView cvBloodPressureContainer;

  @NonNull
  public final TextInputEditText edtBpDia;

  @NonNull
  public final TextInputEditText edtBpSys;

  @NonNull
  public final CustomProcessIndicator indicator;

  @NonNull
  public final LinearLayout lnlBPInput;

  @NonNull
  public final RecyclerView rycCalibration;

  /**
   * Bound as StatusWidget here, while the view with the same R.id.validateMsg in
   * calibration_fragment is a TextView; each binding casts to the type its own layout declares.
   */
  @NonNull
  public final StatusWidget validateMsg;

  /**
   * Receives the root and the ten children in lookup order; being private, it is reached only
   * through bind after every lookup has succeeded.
   */
  private CalibrationSpo2FragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bpMsg, @NonNull MaterialButton btnAdd, @NonNull MaterialButton btnSubmit,
      @NonNull CardView cvBloodPressureContainer, @NonNull TextInputEditText edtBpDia,
      @NonNull TextInputEditText edtBpSys, @NonNull CustomProcessIndicator indicator,
      @NonNull LinearLayout lnlBPInput, @NonNull RecyclerView rycCalibration,
      @NonNull StatusWidget validateMsg) {
    this.rootView = rootView;
    this.bpMsg = bpMsg;
    this.btnAdd = btnAdd;
    this.btnSubmit = btnSubmit;
    this.cvBloodPressureContainer = cvBloodPressureContainer;
    this.edtBpDia = edtBpDia;
    this.edtBpSys = edtBpSys;
    this.indicator = indicator;
    this.lnlBPInput = lnlBPInput;
    this.rycCalibration = rycCalibration;
    this.validateMsg = validateMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalibrationSpo2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalibrationSpo2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root's layout params match that parent, while
    // attachToParent decides separately whether addView runs.
    View root = inflater.inflate(R.layout.calibration_spo2_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalibrationSpo2FragmentBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the failure message after the block names the ID that was
    // being looked up.
    int id;
    missingId: {
      id = R.id.bpMsg;
      TextView bpMsg = ViewBindings.findChildViewById(rootView, id);
      if (bpMsg == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cvBloodPressureContainer;
      CardView cvBloodPressureContainer = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.indicator;
      // The generic lookup casts to CustomProcessIndicator on assignment; a different view class
      // at this ID throws ClassCastException rather than breaking out.
      CustomProcessIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.lnlBPInput;
      LinearLayout lnlBPInput = ViewBindings.findChildViewById(rootView, id);
      if (lnlBPInput == null) {
        break missingId;
      }

      id = R.id.rycCalibration;
      RecyclerView rycCalibration = ViewBindings.findChildViewById(rootView, id);
      if (rycCalibration == null) {
        break missingId;
      }

      id = R.id.validateMsg;
      // This StatusWidget is the last check; a null here still breaks out with id set to
      // R.id.validateMsg.
      StatusWidget validateMsg = ViewBindings.findChildViewById(rootView, id);
      if (validateMsg == null) {
        break missingId;
      }

      return new CalibrationSpo2FragmentBinding((ConstraintLayout) rootView, bpMsg, btnAdd,
          btnSubmit, cvBloodPressureContainer, edtBpDia, edtBpSys, indicator, lnlBPInput,
          rycCalibration, validateMsg);
    }
    // Reached only through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
