/*
 * Gives typed access to the views of the reset-password layout, so callers avoid repeated lookups
 * and casts. A caller gets an instance from inflate, which builds
 * R.layout.fragment_kyc_reset_password and then binds it, or from bind on a tree already inflated;
 * both paths end in the private constructor. bind looks up each of the nineteen required child
 * views in a fixed order and throws on the first absent one, so a returned binding never holds a
 * null field. Every field is final and set once in the constructor.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.CustomDateInput;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentKycResetPasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its static type matches the cast applied to the root
   * in bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView calendar;

  @NonNull
  public final ConstraintLayout csFirstName;

  @NonNull
  public final ConstraintLayout csLastName;

  @NonNull
  public final ConstraintLayout csPhone;

  @NonNull
  public final CardView cvForm;

  @NonNull
  public final ConstraintLayout dOB;

  @NonNull
  public final TextInputEditText edtConfirmPassword;

  /**
   * Typed as the project's CustomDateInput, so the generic lookup in bind is assigned to that
   * class; a view of another class at this id fails with a ClassCastException, not a missing-view
   * error.
   */
  @NonNull
  public final CustomDateInput edtDob;

  @NonNull
  public final TextInputEditText edtNewPassword;

  @NonNull
  public final TextInputEditText edtPhone;

  @NonNull
  public final ImageView imvToggle;

  @NonNull
  public final ImageView imvToggleConfirm;

  @NonNull
  public final LinearLayout llForm;

  @NonNull
  public final Button next;

  @NonNull
  public final TextView tvLastNameLabel;

  @NonNull
  public final TextView tvPasswordLabel;

  @NonNull
  public final TextView tvPhoneLabel;

  @NonNull
  public final TextView tvdOBLabel;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private FragmentKycResetPasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnCancel, @NonNull ImageView calendar, @NonNull ConstraintLayout csFirstName,
      @NonNull ConstraintLayout csLastName, @NonNull ConstraintLayout csPhone,
      @NonNull CardView cvForm, @NonNull ConstraintLayout dOB,
      @NonNull TextInputEditText edtConfirmPassword, @NonNull CustomDateInput edtDob,
      @NonNull TextInputEditText edtNewPassword, @NonNull TextInputEditText edtPhone,
      @NonNull ImageView imvToggle, @NonNull ImageView imvToggleConfirm,
      @NonNull LinearLayout llForm, @NonNull Button next, @NonNull TextView tvLastNameLabel,
      @NonNull TextView tvPasswordLabel, @NonNull TextView tvPhoneLabel,
      @NonNull TextView tvdOBLabel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.calendar = calendar;
    this.csFirstName = csFirstName;
    this.csLastName = csLastName;
    this.csPhone = csPhone;
    this.cvForm = cvForm;
    this.dOB = dOB;
    this.edtConfirmPassword = edtConfirmPassword;
    this.edtDob = edtDob;
    this.edtNewPassword = edtNewPassword;
    this.edtPhone = edtPhone;
    this.imvToggle = imvToggle;
    this.imvToggleConfirm = imvToggleConfirm;
    this.llForm = llForm;
    this.next = next;
    this.tvLastNameLabel = tvLastNameLabel;
    this.tvPasswordLabel = tvPasswordLabel;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvdOBLabel = tvdOBLabel;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to NestedScrollView, so callers get the scroll
   * container without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater returns the parent
    // rather than the new root, and bind needs the layout's own root; the parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_kyc_reset_password, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; adding the view here keeps root as the
      // view handed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycResetPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores id before its lookup, so after a break id holds the first view not found;
    // the success path returns from inside the block, so the code after it runs only on a miss.
    // Example: if csPhone is absent, the btnCancel through csLastName lookups succeed, id is left
    // at R.id.csPhone, and that id is reported.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.calendar;
      ImageView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.csFirstName;
      ConstraintLayout csFirstName = ViewBindings.findChildViewById(rootView, id);
      if (csFirstName == null) {
        break missingId;
      }

      id = R.id.csLastName;
      ConstraintLayout csLastName = ViewBindings.findChildViewById(rootView, id);
      if (csLastName == null) {
        break missingId;
      }

      id = R.id.csPhone;
      ConstraintLayout csPhone = ViewBindings.findChildViewById(rootView, id);
      if (csPhone == null) {
        break missingId;
      }

      id = R.id.cv_form;
      CardView cvForm = ViewBindings.findChildViewById(rootView, id);
      if (cvForm == null) {
        break missingId;
      }

      id = R.id.dOB;
      ConstraintLayout dOB = ViewBindings.findChildViewById(rootView, id);
      if (dOB == null) {
        break missingId;
      }

      id = R.id.edtConfirmPassword;
      TextInputEditText edtConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edtDob;
      CustomDateInput edtDob = ViewBindings.findChildViewById(rootView, id);
      if (edtDob == null) {
        break missingId;
      }

      id = R.id.edtNewPassword;
      TextInputEditText edtNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPassword == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      TextInputEditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.imvToggle;
      ImageView imvToggle = ViewBindings.findChildViewById(rootView, id);
      if (imvToggle == null) {
        break missingId;
      }

      id = R.id.imvToggleConfirm;
      ImageView imvToggleConfirm = ViewBindings.findChildViewById(rootView, id);
      if (imvToggleConfirm == null) {
        break missingId;
      }

      id = R.id.ll_form;
      LinearLayout llForm = ViewBindings.findChildViewById(rootView, id);
      if (llForm == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.tvLastNameLabel;
      TextView tvLastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameLabel == null) {
        break missingId;
      }

      id = R.id.tvPasswordLabel;
      TextView tvPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLabel == null) {
        break missingId;
      }

      id = R.id.tvPhoneLabel;
      TextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tvdOBLabel;
      TextView tvdOBLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvdOBLabel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; a root of another type throws
      // ClassCastException here instead.
      return new FragmentKycResetPasswordBinding((NestedScrollView) rootView, btnCancel, calendar,
          csFirstName, csLastName, csPhone, cvForm, dOB, edtConfirmPassword, edtDob,
          edtNewPassword, edtPhone, imvToggle, imvToggleConfirm, llForm, next, tvLastNameLabel,
          tvPasswordLabel, tvPhoneLabel, tvdOBLabel);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name, so the message
    // names the view, ending in "id/btn_cancel" when btnCancel is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
