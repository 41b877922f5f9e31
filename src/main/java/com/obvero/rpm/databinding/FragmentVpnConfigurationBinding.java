/*
 * Gives typed access to the fragment_vpn_configuration layout: a NestedScrollView root and
 * nineteen views inside it, among them four MaterialButtons, two TextInputEditTexts and five
 * TextViews. Both inflate overloads build the tree and pass its root to bind. bind resolves each
 * required ID in a fixed order under that root and throws a NullPointerException naming the first
 * one that cannot be found. Otherwise it hands all nineteen views to the private constructor,
 * which stores them in public final fields beside the root that getRoot returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentVpnConfigurationBinding implements ViewBinding {
  /**
   * Private, unlike the view fields, so callers read it through getRoot; it is the same object
   * bind received, cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnClearCache;

  @NonNull
  public final MaterialButton btnDiagnostic;

  @NonNull
  public final MaterialButton btnForceDial;

  @NonNull
  public final MaterialButton btnForceHangup;

  @NonNull
  public final ConstraintLayout csIdle;

  @NonNull
  public final ConstraintLayout csPhone;

  @NonNull
  public final LinearLayout ctrRoot;

  @NonNull
  public final ImageView ivEditCancel;

  @NonNull
  public final ImageView ivEditSave;

  @NonNull
  public final ImageView ivEditToggle;

  @NonNull
  public final TextInputEditText kfiLiveTime;

  @NonNull
  public final TextInputEditText kfiPhoneNumber;

  @NonNull
  public final LinearLayout llIdleBorder;

  @NonNull
  public final LinearLayout llPhoneBorder;

  @NonNull
  public final TextView tvFailedRequestHttps;

  @NonNull
  public final TextView tvIdleLabel;

  @NonNull
  public final TextView tvSuccessRequestHttps;

  @NonNull
  public final TextView tvTotalRequestHttps;

  @NonNull
  public final TextView tvUsernameLabel;

  private FragmentVpnConfigurationBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnClearCache, @NonNull MaterialButton btnDiagnostic,
      @NonNull MaterialButton btnForceDial, @NonNull MaterialButton btnForceHangup,
      @NonNull ConstraintLayout csIdle, @NonNull ConstraintLayout csPhone,
      @NonNull LinearLayout ctrRoot, @NonNull ImageView ivEditCancel,
      @NonNull ImageView ivEditSave, @NonNull ImageView ivEditToggle,
      @NonNull TextInputEditText kfiLiveTime, @NonNull TextInputEditText kfiPhoneNumber,
      @NonNull LinearLayout llIdleBorder, @NonNull LinearLayout llPhoneBorder,
      @NonNull TextView tvFailedRequestHttps, @NonNull TextView tvIdleLabel,
      @NonNull TextView tvSuccessRequestHttps, @NonNull TextView tvTotalRequestHttps,
      @NonNull TextView tvUsernameLabel) {
    this.rootView = rootView;
    this.btnClearCache = btnClearCache;
    this.btnDiagnostic = btnDiagnostic;
    this.btnForceDial = btnForceDial;
    this.btnForceHangup = btnForceHangup;
    this.csIdle = csIdle;
    this.csPhone = csPhone;
    this.ctrRoot = ctrRoot;
    this.ivEditCancel = ivEditCancel;
    this.ivEditSave = ivEditSave;
    this.ivEditToggle = ivEditToggle;
    this.kfiLiveTime = kfiLiveTime;
    this.kfiPhoneNumber = kfiPhoneNumber;
    this.llIdleBorder = llIdleBorder;
    this.llPhoneBorder = llPhoneBorder;
    this.tvFailedRequestHttps = tvFailedRequestHttps;
    this.tvIdleLabel = tvIdleLabel;
    this.tvSuccessRequestHttps = tvSuccessRequestHttps;
    this.tvTotalRequestHttps = tvTotalRequestHttps;
    this.tvUsernameLabel = tvUsernameLabel;
  }

  /**
   * Narrows the ViewBinding return type from View to NestedScrollView, so callers can use scroll
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, LayoutInflater has nothing to build
   * LayoutParams from, so the root's layout_* attributes are not applied until the caller adds
   * getRoot() to a container.
   */
  @NonNull
  public static FragmentVpnConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVpnConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for LayoutParams. Attachment stays false here because
    // with true the inflater returns the parent, and bind would then search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.fragment_vpn_configuration, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a NestedScrollView, or the cast at the end throws ClassCastException after
   * all lookups have passed.
   */
  @NonNull
  public static FragmentVpnConfigurationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.btn_clear_cache;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // nothing matches; a match on rootView itself is not counted.
      MaterialButton btnClearCache = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCache == null) {
        break missingId;
      }

      id = R.id.btn_diagnostic;
      MaterialButton btnDiagnostic = ViewBindings.findChildViewById(rootView, id);
      if (btnDiagnostic == null) {
        break missingId;
      }

      id = R.id.btn_force_dial;
      MaterialButton btnForceDial = ViewBindings.findChildViewById(rootView, id);
      if (btnForceDial == null) {
        break missingId;
      }

      id = R.id.btn_force_hangup;
      MaterialButton btnForceHangup = ViewBindings.findChildViewById(rootView, id);
      if (btnForceHangup == null) {
        break missingId;
      }

      id = R.id.csIdle;
      ConstraintLayout csIdle = ViewBindings.findChildViewById(rootView, id);
      if (csIdle == null) {
        break missingId;
      }

      id = R.id.csPhone;
      ConstraintLayout csPhone = ViewBindings.findChildViewById(rootView, id);
      if (csPhone == null) {
        break missingId;
      }

      id = R.id.ctrRoot;
      LinearLayout ctrRoot = ViewBindings.findChildViewById(rootView, id);
      if (ctrRoot == null) {
        break missingId;
      }

      id = R.id.iv_edit_cancel;
      ImageView ivEditCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivEditCancel == null) {
        break missingId;
      }

      id = R.id.iv_edit_save;
      ImageView ivEditSave = ViewBindings.findChildViewById(rootView, id);
      if (ivEditSave == null) {
        break missingId;
      }

      // Example: if every lookup up to iv_edit_save succeeds but iv_edit_toggle is absent, the
      // break leaves id equal to R.id.iv_edit_toggle, the steps below never run, and the message
      // names iv_edit_toggle.
      id = R.id.iv_edit_toggle;
      ImageView ivEditToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivEditToggle == null) {
        break missingId;
      }

      id = R.id.kfiLiveTime;
      // The generic lookup result is cast to TextInputEditText at this assignment, so a different
      // view class under kfiLiveTime throws ClassCastException, not the missing-view error.
      TextInputEditText kfiLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (kfiLiveTime == null) {
        break missingId;
      }

      id = R.id.kfiPhoneNumber;
      TextInputEditText kfiPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (kfiPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ll_idle_border;
      LinearLayout llIdleBorder = ViewBindings.findChildViewById(rootView, id);
      if (llIdleBorder == null) {
        break missingId;
      }

      id = R.id.ll_phone_border;
      LinearLayout llPhoneBorder = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneBorder == null) {
        break missingId;
      }

      id = R.id.tv_failed_request_https;
      TextView tvFailedRequestHttps = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedRequestHttps == null) {
        break missingId;
      }

      id = R.id.tvIdleLabel;
      TextView tvIdleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIdleLabel == null) {
        break missingId;
      }

      id = R.id.tv_success_request_https;
      TextView tvSuccessRequestHttps = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessRequestHttps == null) {
        break missingId;
      }

      id = R.id.tv_total_request_https;
      TextView tvTotalRequestHttps = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRequestHttps == null) {
        break missingId;
      }

      id = R.id.tvUsernameLabel;
      TextView tvUsernameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameLabel == null) {
        break missingId;
      }

      // Reached only when no step broke out, so every argument is non-null. The argument order
      // must match the constructor's parameter order, and adjacent views of the same type would
      // still compile if swapped.
      return new FragmentVpnConfigurationBinding((NestedScrollView) rootView, btnClearCache,
          btnDiagnostic, btnForceDial, btnForceHangup, csIdle, csPhone, ctrRoot, ivEditCancel,
          ivEditSave, ivEditToggle, kfiLiveTime, kfiPhoneNumber, llIdleBorder, llPhoneBorder,
          tvFailedRequestHttps, tvIdleLabel, tvSuccessRequestHttps, tvTotalRequestHttps,
          tvUsernameLabel);
    }
    // getResourceName yields the full package:type/entry name of the failed ID. Only the first
    // missing view in lookup order is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
