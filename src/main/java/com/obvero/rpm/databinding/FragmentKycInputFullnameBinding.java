/*
 * Binds the KYC full-name layout, exposing a status container, the first- and last-name inputs
 * with their labels and containers, an input card, an input list container, a next button and a
 * warning text view. Both inflate overloads inflate the layout detached, attach it to the parent
 * only if asked, and finish in bind. bind checks eleven children in order and returns a fully
 * populated binding or throws for the first absent one, so callers never receive partial
 * references.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.google.android.material.textfield.TextInputEditText;

/**
 * The scroll-view root is private and exposed through getRoot; the eleven children are public
 * final fields.
 */
public final class FragmentKycInputFullnameBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A LinearLayout, not a card view; cvInput is the only CardView bound here.
   */
  @NonNull
  public final LinearLayout cardStatus;

  @NonNull
  public final ConstraintLayout csFirstName;

  @NonNull
  public final ConstraintLayout csLastName;

  @NonNull
  public final CardView cvInput;

  @NonNull
  public final TextInputEditText edtFirstName;

  @NonNull
  public final TextInputEditText edtLastName;

  /**
   * A separate LinearLayout from cardStatus, looked up under the ll_input resource id.
   */
  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final Button next;

  @NonNull
  public final TextView tvFirstNameLabel;

  @NonNull
  public final TextView tvLastNameLabel;

  @NonNull
  public final TextView tvWarningInfo;

  /**
   * Parameters follow bind's lookup order; each must already be non-null when passed.
   */
  private FragmentKycInputFullnameBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout cardStatus, @NonNull ConstraintLayout csFirstName,
      @NonNull ConstraintLayout csLastName, @NonNull CardView cvInput,
      @NonNull TextInputEditText edtFirstName, @NonNull TextInputEditText edtLastName,
      @NonNull LinearLayout llInput, @NonNull Button next, @NonNull TextView tvFirstNameLabel,
      @NonNull TextView tvLastNameLabel, @NonNull TextView tvWarningInfo) {
    this.rootView = rootView;
    this.cardStatus = cardStatus;
    this.csFirstName = csFirstName;
    this.csLastName = csLastName;
    this.cvInput = cvInput;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.llInput = llInput;
    this.next = next;
    this.tvFirstNameLabel = tvFirstNameLabel;
    this.tvLastNameLabel = tvLastNameLabel;
    this.tvWarningInfo = tvWarningInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycInputFullnameBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycInputFullnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; attaching is deferred to
    // addView below so the return value stays the layout root.
    View root = inflater.inflate(R.layout.fragment_kyc_input_fullname, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycInputFullnameBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // The ids mix naming styles, e.g. cardStatus and cv_input. Fields are always camelCase, but
    // the error reports the resource name as written in the layout.
    missingId: {
      id = R.id.cardStatus;
      LinearLayout cardStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardStatus == null) {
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

      // If this view were missing, id would be R.id.cv_input at the break, and the message would
      // name cv_input, not cvInput.
      id = R.id.cv_input;
      CardView cvInput = ViewBindings.findChildViewById(rootView, id);
      if (cvInput == null) {
        break missingId;
      }

      id = R.id.edtFirstName;
      TextInputEditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edtLastName;
      TextInputEditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.tvFirstNameLabel;
      TextView tvFirstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameLabel == null) {
        break missingId;
      }

      id = R.id.tvLastNameLabel;
      TextView tvLastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_warning_info;
      TextView tvWarningInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningInfo == null) {
        break missingId;
      }

      // Reached only after all eleven lookups pass; the cast requires a NestedScrollView root.
      return new FragmentKycInputFullnameBinding((NestedScrollView) rootView, cardStatus,
          csFirstName, csLastName, cvInput, edtFirstName, edtLastName, llInput, next,
          tvFirstNameLabel, tvLastNameLabel, tvWarningInfo);
    }
    // Any id still set when control falls out of the block is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
