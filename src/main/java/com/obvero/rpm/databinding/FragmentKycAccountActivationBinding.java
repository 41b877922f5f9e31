/*
 * Binds the account-activation layout of the KYC flow: seventeen views, including three
 * TextInputEditText fields, a CustomDateInput, four ConstraintLayout containers, labels, a logo
 * and two buttons. inflate creates the tree detached, adds it to the parent only when asked, and
 * passes it to bind. bind looks up the sixteen children in a fixed order and builds the binding
 * only if all are present; otherwise it throws, naming the first absent id. Callers that already
 * own an inflated tree call bind directly and skip inflate.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.CustomDateInput;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Every public field is final and set once in the constructor, so the references stay fixed for
 * the binding's lifetime.
 */
public final class FragmentKycAccountActivationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout advanceForm;

  @NonNull
  public final Button advancedTv;

  @NonNull
  public final ConstraintLayout csFirstName;

  @NonNull
  public final ConstraintLayout csLastName;

  @NonNull
  public final ConstraintLayout csPhone;

  /**
   * Typed as a ConstraintLayout container, while the date entry itself is the separate edtDob
   * field.
   */
  @NonNull
  public final ConstraintLayout dOB;

  @NonNull
  public final TextInputEditText edtConfirmPassword;

  /**
   * The lookup in bind assigns whatever view carries R.id.edtDob to this type, so a view of
   * another class with that id fails with a ClassCastException during binding.
   */
  @NonNull
  public final CustomDateInput edtDob;

  @NonNull
  public final TextInputEditText edtNewPassword;

  @NonNull
  public final TextInputEditText edtPhone;

  @NonNull
  public final ImageView logo;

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
   * Sixteen child parameters follow the root, in the same order bind looks them up. Keep the two
   * in step when a view is added or removed.
   */
  private FragmentKycAccountActivationBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout advanceForm, @NonNull Button advancedTv,
      @NonNull ConstraintLayout csFirstName, @NonNull ConstraintLayout csLastName,
      @NonNull ConstraintLayout csPhone, @NonNull ConstraintLayout dOB,
      @NonNull TextInputEditText edtConfirmPassword, @NonNull CustomDateInput edtDob,
      @NonNull TextInputEditText edtNewPassword, @NonNull TextInputEditText edtPhone,
      @NonNull ImageView logo, @NonNull Button next, @NonNull TextView tvLastNameLabel,
      @NonNull TextView tvPasswordLabel, @NonNull TextView tvPhoneLabel,
      @NonNull TextView tvdOBLabel) {
    this.rootView = rootView;
    this.advanceForm = advanceForm;
    this.advancedTv = advancedTv;
    this.csFirstName = csFirstName;
    this.csLastName = csLastName;
    this.csPhone = csPhone;
    this.dOB = dOB;
    this.edtConfirmPassword = edtConfirmPassword;
    this.edtDob = edtDob;
    this.edtNewPassword = edtNewPassword;
    this.edtPhone = edtPhone;
    this.logo = logo;
    this.next = next;
    this.tvLastNameLabel = tvLastNameLabel;
    this.tvPasswordLabel = tvPasswordLabel;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvdOBLabel = tvdOBLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycAccountActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and no attachment, so the root keeps only the
    // layout params declared in its own XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycAccountActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root; attaching is done
    // by addView below.
    View root = inflater.inflate(R.layout.fragment_kyc_account_activation, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycAccountActivationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // id is overwritten before each lookup, so after any break it names the child that failed. If
    // both logo and next were missing, the break at the logo check fires first, id stays
    // R.id.logo, and next is never looked up.
    missingId: {
      id = R.id.advanceForm;
      LinearLayout advanceForm = ViewBindings.findChildViewById(rootView, id);
      if (advanceForm == null) {
        break missingId;
      }

      id = R.id.advancedTv;
      Button advancedTv = ViewBindings.findChildViewById(rootView, id);
      if (advancedTv == null) {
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
      // The generic lookup infers CustomDateInput from this declaration; the check happens on
      // assignment, not inside the lookup.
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

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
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

      // The root must be a NestedScrollView for this cast to succeed.
      return new FragmentKycAccountActivationBinding((NestedScrollView) rootView, advanceForm,
          advancedTv, csFirstName, csLastName, csPhone, dOB, edtConfirmPassword, edtDob,
          edtNewPassword, edtPhone, logo, next, tvLastNameLabel, tvPasswordLabel, tvPhoneLabel,
          tvdOBLabel);
    }
    // getResourceName gives package:id/entry, e.g. package:id/tvdOBLabel, so the message shows the
    // XML id, not the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
