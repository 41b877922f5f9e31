/*
 * Wraps the update-password layout in an object holding its scroll-view root and nine child views.
 * These are a submit button, a date-of-birth field and its label, a logo image, four KFormInput
 * fields and a linear container. inflate loads R.layout.fragment_update_pwd and passes the root to
 * bind. bind checks each id in order and either builds the object through the private constructor
 * or throws NullPointerException naming the first id it could not find.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.coreui.kforminput.KFormInput;
import com.obvero.rpm.R;

public final class FragmentUpdatePwdBinding implements ViewBinding {
  /**
   * bind casts the passed view to NestedScrollView, so the layout's root must be that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * Declared here as a plain EditText. The profile binding treats the same id as a
   * CustomDateInput, so the type comes from this layout alone.
   */
  @NonNull
  public final EditText edtDob;

  @NonNull
  public final ImageView imvIdlogiqLogo;

  @NonNull
  public final KFormInput kfiFirstName;

  @NonNull
  public final KFormInput kfiLastName;

  @NonNull
  public final KFormInput kfiPassword;

  @NonNull
  public final KFormInput kfiRePassword;

  @NonNull
  public final LinearLayout lnlUpdateInfo;

  @NonNull
  public final TextView tvDobLabel;

  /**
   * The four KFormInput parameters are adjacent and share one type, so their order must match the
   * call in bind exactly, or names and passwords would be bound to the wrong fields.
   */
  private FragmentUpdatePwdBinding(@NonNull NestedScrollView rootView, @NonNull Button btnSubmit,
      @NonNull EditText edtDob, @NonNull ImageView imvIdlogiqLogo,
      @NonNull KFormInput kfiFirstName, @NonNull KFormInput kfiLastName,
      @NonNull KFormInput kfiPassword, @NonNull KFormInput kfiRePassword,
      @NonNull LinearLayout lnlUpdateInfo, @NonNull TextView tvDobLabel) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtDob = edtDob;
    this.imvIdlogiqLogo = imvIdlogiqLogo;
    this.kfiFirstName = kfiFirstName;
    this.kfiLastName = kfiLastName;
    this.kfiPassword = kfiPassword;
    this.kfiRePassword = kfiRePassword;
    this.lnlUpdateInfo = lnlUpdateInfo;
    this.tvDobLabel = tvDobLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; the manual addView below does when asked. That call
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_update_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdatePwdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If both btnSubmit and tvDobLabel are missing,
      // the error names btnSubmit only.
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtDob;
      EditText edtDob = ViewBindings.findChildViewById(rootView, id);
      if (edtDob == null) {
        break missingId;
      }

      id = R.id.imvIdlogiqLogo;
      ImageView imvIdlogiqLogo = ViewBindings.findChildViewById(rootView, id);
      if (imvIdlogiqLogo == null) {
        break missingId;
      }

      id = R.id.kfiFirstName;
      KFormInput kfiFirstName = ViewBindings.findChildViewById(rootView, id);
      if (kfiFirstName == null) {
        break missingId;
      }

      id = R.id.kfiLastName;
      KFormInput kfiLastName = ViewBindings.findChildViewById(rootView, id);
      if (kfiLastName == null) {
        break missingId;
      }

      id = R.id.kfiPassword;
      KFormInput kfiPassword = ViewBindings.findChildViewById(rootView, id);
      if (kfiPassword == null) {
        break missingId;
      }

      id = R.id.kfiRePassword;
      KFormInput kfiRePassword = ViewBindings.findChildViewById(rootView, id);
      if (kfiRePassword == null) {
        break missingId;
      }

      id = R.id.lnlUpdateInfo;
      LinearLayout lnlUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (lnlUpdateInfo == null) {
        break missingId;
      }

      id = R.id.tvDobLabel;
      TextView tvDobLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDobLabel == null) {
        break missingId;
      }

      // Every lookup succeeded by this point, so each field of the new object is non-null. Only
      // the root cast is left that can fail.
      return new FragmentUpdatePwdBinding((NestedScrollView) rootView, btnSubmit, edtDob,
          imvIdlogiqLogo, kfiFirstName, kfiLastName, kfiPassword, kfiRePassword, lnlUpdateInfo,
          tvDobLabel);
    }
    // getResourceName maps the id left by the failed step back to its full name, which ends with
    // id/ followed by the entry name, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
