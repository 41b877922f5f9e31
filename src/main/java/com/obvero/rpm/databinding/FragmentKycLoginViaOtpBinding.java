/*
 * Wraps the fragment_kyc_login_via_otp layout so callers reach fourteen of its child views, among
 * them a CustomDateInput and a TextInputEditText, through typed fields. inflate builds the view
 * tree and passes its top view to bind. bind searches that tree for each required child and throws
 * at the first one it cannot find, reporting that child's resource name. Otherwise bind passes all
 * fourteen views to the private constructor. Each resulting instance holds views from a single
 * inflated tree.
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

import com.obvero.coreui.widgets.UnderScoreTextWidget;
import com.obvero.rpm.R;
import com.obvero.rpm.widgets.CustomDateInput;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentKycLoginViaOtpBinding implements ViewBinding {
  /**
   * bind casts the incoming view to NestedScrollView, so this is the same object the caller passed
   * in or inflate produced.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final UnderScoreTextWidget advancedTv;

  @NonNull
  public final ConstraintLayout csPhone;

  @NonNull
  public final CardView cvInput;

  @NonNull
  public final ConstraintLayout dOB;

  /**
   * The lookup's return type comes from the assignment target, so an element with this id that is
   * not a CustomDateInput would fail with a ClassCastException in bind rather than return null.
   */
  @NonNull
  public final CustomDateInput edtDob;

  @NonNull
  public final TextInputEditText edtPhone;

  @NonNull
  public final LinearLayout llMenuFeatures;

  @NonNull
  public final LinearLayout llViaOtp;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Button next;

  @NonNull
  public final UnderScoreTextWidget settingTv;

  @NonNull
  public final TextView tvAppInfo;

  @NonNull
  public final TextView tvPhoneLabel;

  @NonNull
  public final TextView tvdOBLabel;

  /**
   * Private; bind is the single caller and supplies only non-null views, so every public field
   * here is safe to use without checks.
   */
  private FragmentKycLoginViaOtpBinding(@NonNull NestedScrollView rootView,
      @NonNull UnderScoreTextWidget advancedTv, @NonNull ConstraintLayout csPhone,
      @NonNull CardView cvInput, @NonNull ConstraintLayout dOB, @NonNull CustomDateInput edtDob,
      @NonNull TextInputEditText edtPhone, @NonNull LinearLayout llMenuFeatures,
      @NonNull LinearLayout llViaOtp, @NonNull ImageView logo, @NonNull Button next,
      @NonNull UnderScoreTextWidget settingTv, @NonNull TextView tvAppInfo,
      @NonNull TextView tvPhoneLabel, @NonNull TextView tvdOBLabel) {
    this.rootView = rootView;
    this.advancedTv = advancedTv;
    this.csPhone = csPhone;
    this.cvInput = cvInput;
    this.dOB = dOB;
    this.edtDob = edtDob;
    this.edtPhone = edtPhone;
    this.llMenuFeatures = llMenuFeatures;
    this.llViaOtp = llViaOtp;
    this.logo = logo;
    this.next = next;
    this.settingTv = settingTv;
    this.tvAppInfo = tvAppInfo;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvdOBLabel = tvdOBLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycLoginViaOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached, and the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycLoginViaOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater read layout params from it without
    // attaching, so the returned view is the layout's own top view, which bind then searches;
    // attaching is done explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_kyc_login_via_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycLoginViaOtpBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id set to the view just searched for, so if edtDob were
    // missing the message would name edtDob even though advancedTv, csPhone, cv_input and dOB had
    // already been found.
    missingId: {
      id = R.id.advancedTv;
      UnderScoreTextWidget advancedTv = ViewBindings.findChildViewById(rootView, id);
      if (advancedTv == null) {
        break missingId;
      }

      id = R.id.csPhone;
      ConstraintLayout csPhone = ViewBindings.findChildViewById(rootView, id);
      if (csPhone == null) {
        break missingId;
      }

      id = R.id.cv_input;
      CardView cvInput = ViewBindings.findChildViewById(rootView, id);
      if (cvInput == null) {
        break missingId;
      }

      id = R.id.dOB;
      ConstraintLayout dOB = ViewBindings.findChildViewById(rootView, id);
      if (dOB == null) {
        break missingId;
      }

      id = R.id.edtDob;
      CustomDateInput edtDob = ViewBindings.findChildViewById(rootView, id);
      if (edtDob == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      TextInputEditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.ll_menu_features;
      LinearLayout llMenuFeatures = ViewBindings.findChildViewById(rootView, id);
      if (llMenuFeatures == null) {
        break missingId;
      }

      id = R.id.ll_via_otp;
      LinearLayout llViaOtp = ViewBindings.findChildViewById(rootView, id);
      if (llViaOtp == null) {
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

      id = R.id.settingTv;
      UnderScoreTextWidget settingTv = ViewBindings.findChildViewById(rootView, id);
      if (settingTv == null) {
        break missingId;
      }

      id = R.id.tvAppInfo;
      TextView tvAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAppInfo == null) {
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

      // Reached only after all fourteen lookups returned non-null; the cast succeeds only if the
      // root element is a NestedScrollView.
      return new FragmentKycLoginViaOtpBinding((NestedScrollView) rootView, advancedTv, csPhone,
          cvInput, dOB, edtDob, edtPhone, llMenuFeatures, llViaOtp, logo, next, settingTv,
          tvAppInfo, tvPhoneLabel, tvdOBLabel);
    }
    // Resolves the numeric id left by the failed lookup to its resource name so the thrown message
    // identifies the absent element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
