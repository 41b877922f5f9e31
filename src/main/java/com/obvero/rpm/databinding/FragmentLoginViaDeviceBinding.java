/*
 * Holds typed references to the views of the fragment_login_via_device layout, whose root is a
 * LinearLayout. Each inflate overload produces a root view and passes it to bind. bind finds eight
 * descendants by id and returns a binding only when all eight exist. The first id that cannot be
 * found is turned into its resource name and thrown as a NullPointerException, so callers get
 * either a fully populated binding or none.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.CustomDateInput;

public final class FragmentLoginViaDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvInput;

  @NonNull
  public final ConstraintLayout dOB;

  /**
   * Typed as CustomDateInput, and the lookup under edtDob is assigned to this type, so a different
   * view class at that id fails with ClassCastException inside bind.
   */
  @NonNull
  public final CustomDateInput edtDob;

  @NonNull
  public final ImageView imvLogo;

  @NonNull
  public final LinearLayout llViaOtp;

  @NonNull
  public final Button next;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvdOBLabel;

  private FragmentLoginViaDeviceBinding(@NonNull LinearLayout rootView, @NonNull CardView cvInput,
      @NonNull ConstraintLayout dOB, @NonNull CustomDateInput edtDob, @NonNull ImageView imvLogo,
      @NonNull LinearLayout llViaOtp, @NonNull Button next, @NonNull TextView tvName,
      @NonNull TextView tvdOBLabel) {
    this.rootView = rootView;
    this.cvInput = cvInput;
    this.dOB = dOB;
    this.edtDob = edtDob;
    this.imvLogo = imvLogo;
    this.llViaOtp = llViaOtp;
    this.next = next;
    this.tvName = tvName;
    this.tvdOBLabel = tvdOBLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginViaDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginViaDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is added with addView only when
    // requested, and that call throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_login_via_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginViaDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step records the id before looking it up. For example, with cv_input present but dOB
      // absent, the break leaves id at R.id.dOB and the message names dOB.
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

      id = R.id.imv_logo;
      ImageView imvLogo = ViewBindings.findChildViewById(rootView, id);
      if (imvLogo == null) {
        break missingId;
      }

      id = R.id.ll_via_otp;
      LinearLayout llViaOtp = ViewBindings.findChildViewById(rootView, id);
      if (llViaOtp == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvdOBLabel;
      TextView tvdOBLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvdOBLabel == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null; the cast requires the layout root
      // to be a LinearLayout.
      return new FragmentLoginViaDeviceBinding((LinearLayout) rootView, cvInput, dOB, edtDob,
          imvLogo, llViaOtp, next, tvName, tvdOBLabel);
    }
    // Resolves the int id to its package:id/name form, so the message identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
