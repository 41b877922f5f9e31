/*
 * Binds the dialog_quick_change_password layout, whose root is a NestedScrollView, to twelve typed
 * fields: two buttons, two ConstraintLayouts, two TextInputEditText fields, two ImageViews, a
 * LinearLayout and three TextViews. Both inflate overloads funnel into bind, the only path to the
 * private constructor. bind checks every required view before building anything, so a binding
 * either holds all twelve non-null references or is never created. Callers read and wire the
 * public fields directly, and getRoot hands the scroll view to whatever hosts the dialog.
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
import com.google.android.material.textfield.TextInputEditText;

public final class DialogQuickChangePasswordBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns. The twelve public fields are views
   * found beneath it in bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout csFirstName;

  @NonNull
  public final ConstraintLayout csLastName;

  @NonNull
  public final TextInputEditText edtConfirmPassword;

  @NonNull
  public final TextInputEditText edtNewPassword;

  @NonNull
  public final ImageView imvToggle;

  @NonNull
  public final ImageView imvToggleConfirm;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvCheckpointTitle;

  @NonNull
  public final TextView tvLastNameLabel;

  @NonNull
  public final TextView tvPasswordLabel;

  /**
   * Private, so every instance passes through bind's null checks. Each argument is stored
   * unchanged in its matching final field.
   */
  private DialogQuickChangePasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnCancel, @NonNull Button btnSubmit, @NonNull ConstraintLayout csFirstName,
      @NonNull ConstraintLayout csLastName, @NonNull TextInputEditText edtConfirmPassword,
      @NonNull TextInputEditText edtNewPassword, @NonNull ImageView imvToggle,
      @NonNull ImageView imvToggleConfirm, @NonNull LinearLayout llBottom,
      @NonNull TextView tvCheckpointTitle, @NonNull TextView tvLastNameLabel,
      @NonNull TextView tvPasswordLabel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.csFirstName = csFirstName;
    this.csLastName = csLastName;
    this.edtConfirmPassword = edtConfirmPassword;
    this.edtNewPassword = edtNewPassword;
    this.imvToggle = imvToggle;
    this.imvToggleConfirm = imvToggleConfirm;
    this.llBottom = llBottom;
    this.tvCheckpointTitle = tvCheckpointTitle;
    this.tvLastNameLabel = tvLastNameLabel;
    this.tvPasswordLabel = tvPasswordLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a null parent with attachToParent false is the path the one-argument overload takes.
   */
  @NonNull
  public static DialogQuickChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own root as the return value while a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_quick_change_password, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickChangePasswordBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // The twelve lookups run in field order, and each one overwrites id before searching. For
    // example, if edtConfirmPassword is absent, the loop breaks with id equal to
    // R.id.edtConfirmPassword. That name goes into the exception, and the seven lookups after it
    // never run.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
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

      id = R.id.edtConfirmPassword;
      TextInputEditText edtConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edtNewPassword;
      TextInputEditText edtNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPassword == null) {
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

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // The resource id tv_checkpoint_title maps to the field tvCheckpointTitle, so an error
      // message shows the id spelling, not the field name.
      id = R.id.tv_checkpoint_title;
      TextView tvCheckpointTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckpointTitle == null) {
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

      // This cast throws ClassCastException if the layout root is not a NestedScrollView; that
      // case bypasses the missing-view message.
      return new DialogQuickChangePasswordBinding((NestedScrollView) rootView, btnCancel, btnSubmit,
          csFirstName, csLastName, edtConfirmPassword, edtNewPassword, imvToggle, imvToggleConfirm,
          llBottom, tvCheckpointTitle, tvLastNameLabel, tvPasswordLabel);
    }
    // Reached only through a break, so id always holds the id of the first view that was not
    // found. getResourceName turns it into the full package, type and entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
