/*
 * Wraps the update-profile form layout in an object that exposes its scroll-view root and 24 child
 * views as public final fields. These include the cancel and save buttons, the constraint and
 * linear containers, the text inputs, the gender spinner and the labels. The inflate overloads
 * load R.layout.fragment_update_profile and pass the root to bind, which is the only caller of the
 * private constructor. bind resolves the ids one after another in declaration order and stops at
 * the first one that is absent. The absent id is then reported by name in a NullPointerException,
 * so a binding object only exists when every field refers to a real view.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.CustomDateInput;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentUpdateProfileBinding implements ViewBinding {
  /**
   * bind casts the passed root to NestedScrollView, so this layout's top-level element must be
   * one, or binding throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field below is assigned once in the constructor and never reassigned, so callers
   * can read them directly without null checks.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout csEmail;

  @NonNull
  public final ConstraintLayout csName;

  @NonNull
  public final ConstraintLayout csPhone;

  @NonNull
  public final ConstraintLayout cstGender;

  @NonNull
  public final ConstraintLayout cstHeight;

  @NonNull
  public final ConstraintLayout dOB;

  /**
   * Typed as CustomDateInput because bind assigns the found view to this type. The generic lookup
   * is checked on assignment, so a plain EditText under edtDob in this layout would throw
   * ClassCastException.
   */
  @NonNull
  public final CustomDateInput edtDob;

  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final EditText edtHeight;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final TextInputEditText kfiFullName;

  /**
   * Filled from the id ll_form. The field name drops the underscore and capitalises the next
   * letter, as llFormCard does for ll_form_card.
   */
  @NonNull
  public final LinearLayout llForm;

  @NonNull
  public final CardView llFormCard;

  @NonNull
  public final LinearLayout lnlGender;

  @NonNull
  public final AppCompatSpinner spnGender;

  @NonNull
  public final TextView tvEmailLabel;

  @NonNull
  public final TextView tvGenderAlert;

  @NonNull
  public final TextView tvGenderLabel;

  @NonNull
  public final TextView tvHeightLabel;

  @NonNull
  public final TextView tvNameLabel;

  @NonNull
  public final TextView tvPhoneLabel;

  @NonNull
  public final TextView tvdOBLabel;

  /**
   * Parameter order must match the argument list at the end of bind. Six ConstraintLayout and
   * seven TextView parameters sit next to each other, so swapping two of them still compiles but
   * stores the wrong view in a field.
   */
  private FragmentUpdateProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnCancel, @NonNull Button btnSave, @NonNull ConstraintLayout csEmail,
      @NonNull ConstraintLayout csName, @NonNull ConstraintLayout csPhone,
      @NonNull ConstraintLayout cstGender, @NonNull ConstraintLayout cstHeight,
      @NonNull ConstraintLayout dOB, @NonNull CustomDateInput edtDob,
      @NonNull TextInputEditText edtEmail, @NonNull EditText edtHeight, @NonNull EditText edtPhone,
      @NonNull TextInputEditText kfiFullName, @NonNull LinearLayout llForm,
      @NonNull CardView llFormCard, @NonNull LinearLayout lnlGender,
      @NonNull AppCompatSpinner spnGender, @NonNull TextView tvEmailLabel,
      @NonNull TextView tvGenderAlert, @NonNull TextView tvGenderLabel,
      @NonNull TextView tvHeightLabel, @NonNull TextView tvNameLabel,
      @NonNull TextView tvPhoneLabel, @NonNull TextView tvdOBLabel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.csEmail = csEmail;
    this.csName = csName;
    this.csPhone = csPhone;
    this.cstGender = cstGender;
    this.cstHeight = cstHeight;
    this.dOB = dOB;
    this.edtDob = edtDob;
    this.edtEmail = edtEmail;
    this.edtHeight = edtHeight;
    this.edtPhone = edtPhone;
    this.kfiFullName = kfiFullName;
    this.llForm = llForm;
    this.llFormCard = llFormCard;
    this.lnlGender = lnlGender;
    this.spnGender = spnGender;
    this.tvEmailLabel = tvEmailLabel;
    this.tvGenderAlert = tvGenderAlert;
    this.tvGenderLabel = tvGenderLabel;
    this.tvHeightLabel = tvHeightLabel;
    this.tvNameLabel = tvNameLabel;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvdOBLabel = tvdOBLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container-specific layout parameters, and the caller
    // must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching is done by hand below. This keeps the same
    // root object for bind whether or not it is added, and attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_update_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run in the same order as the fields. When several ids are missing, only the first
      // in this sequence (btnCancel before btnSave, and so on) appears in the error.
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.csEmail;
      ConstraintLayout csEmail = ViewBindings.findChildViewById(rootView, id);
      if (csEmail == null) {
        break missingId;
      }

      id = R.id.csName;
      ConstraintLayout csName = ViewBindings.findChildViewById(rootView, id);
      if (csName == null) {
        break missingId;
      }

      id = R.id.csPhone;
      ConstraintLayout csPhone = ViewBindings.findChildViewById(rootView, id);
      if (csPhone == null) {
        break missingId;
      }

      id = R.id.cstGender;
      ConstraintLayout cstGender = ViewBindings.findChildViewById(rootView, id);
      if (cstGender == null) {
        break missingId;
      }

      id = R.id.cstHeight;
      ConstraintLayout cstHeight = ViewBindings.findChildViewById(rootView, id);
      if (cstHeight == null) {
        break missingId;
      }

      id = R.id.dOB;
      ConstraintLayout dOB = ViewBindings.findChildViewById(rootView, id);
      if (dOB == null) {
        break missingId;
      }

      id = R.id.edtDob;
      // The found view is cast to CustomDateInput here. FragmentUpdatePwdBinding resolves the same
      // R.id.edtDob as an EditText, because each binding checks against its own layout.
      CustomDateInput edtDob = ViewBindings.findChildViewById(rootView, id);
      if (edtDob == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      TextInputEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtHeight;
      EditText edtHeight = ViewBindings.findChildViewById(rootView, id);
      if (edtHeight == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.kfiFullName;
      TextInputEditText kfiFullName = ViewBindings.findChildViewById(rootView, id);
      if (kfiFullName == null) {
        break missingId;
      }

      // The resource id uses underscores while the local variable and field use camel case.
      // Renaming the id in the layout means changing both the constant here and the field.
      id = R.id.ll_form;
      LinearLayout llForm = ViewBindings.findChildViewById(rootView, id);
      if (llForm == null) {
        break missingId;
      }

      id = R.id.ll_form_card;
      CardView llFormCard = ViewBindings.findChildViewById(rootView, id);
      if (llFormCard == null) {
        break missingId;
      }

      id = R.id.lnlGender;
      LinearLayout lnlGender = ViewBindings.findChildViewById(rootView, id);
      if (lnlGender == null) {
        break missingId;
      }

      id = R.id.spnGender;
      AppCompatSpinner spnGender = ViewBindings.findChildViewById(rootView, id);
      if (spnGender == null) {
        break missingId;
      }

      id = R.id.tvEmailLabel;
      TextView tvEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLabel == null) {
        break missingId;
      }

      id = R.id.tvGenderAlert;
      TextView tvGenderAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderAlert == null) {
        break missingId;
      }

      id = R.id.tvGenderLabel;
      TextView tvGenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderLabel == null) {
        break missingId;
      }

      id = R.id.tvHeightLabel;
      TextView tvHeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightLabel == null) {
        break missingId;
      }

      id = R.id.tvNameLabel;
      TextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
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

      // Reached only after all 24 lookups returned non-null. The root cast happens last, so a
      // missing child is reported before a wrong root type would be.
      return new FragmentUpdateProfileBinding((NestedScrollView) rootView, btnCancel, btnSave,
          csEmail, csName, csPhone, cstGender, cstHeight, dOB, edtDob, edtEmail, edtHeight,
          edtPhone, kfiFullName, llForm, llFormCard, lnlGender, spnGender, tvEmailLabel,
          tvGenderAlert, tvGenderLabel, tvHeightLabel, tvNameLabel, tvPhoneLabel, tvdOBLabel);
    }
    // id still holds the value that failed, because each step assigns id before its lookup and
    // breaks straight out of the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
