/*
 * Exposes the six required views of the fragment_change_password layout, under a NestedScrollView
 * root, as typed final fields: a Button, an ImageView, three KFormInput inputs and a LinearLayout.
 * Construction goes through bind, reached directly or through either inflate overload. It succeeds
 * only if every child id resolves under the root, and the first missing id ends binding with an
 * exception that names it.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.coreui.kforminput.KFormInput;
import com.obvero.rpm.R;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView imvIdlogiqLogo;

  /**
   * The three KFormInput fields share a type, so bind matches each one to its layout entry only by
   * id, and swapping those ids in the layout would swap which field a caller reads.
   */
  @NonNull
  public final KFormInput kfiCurrentPassword;

  @NonNull
  public final KFormInput kfiPassword;

  @NonNull
  public final KFormInput kfiRePassword;

  @NonNull
  public final LinearLayout lnlUpdateInfo;

  private FragmentChangePasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnSubmit, @NonNull ImageView imvIdlogiqLogo,
      @NonNull KFormInput kfiCurrentPassword, @NonNull KFormInput kfiPassword,
      @NonNull KFormInput kfiRePassword, @NonNull LinearLayout lnlUpdateInfo) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.imvIdlogiqLogo = imvIdlogiqLogo;
    this.kfiCurrentPassword = kfiCurrentPassword;
    this.kfiPassword = kfiPassword;
    this.kfiRePassword = kfiRePassword;
    this.lnlUpdateInfo = lnlUpdateInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if bind throws, the inflated root is already attached to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in 'id'.
    int id;
    missingId: {
      // The button and image are checked before the inputs, and the order of these blocks alone
      // decides which id is reported when several views are absent.
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.imvIdlogiqLogo;
      ImageView imvIdlogiqLogo = ViewBindings.findChildViewById(rootView, id);
      if (imvIdlogiqLogo == null) {
        break missingId;
      }

      id = R.id.kfiCurrentPassword;
      KFormInput kfiCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (kfiCurrentPassword == null) {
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

      return new FragmentChangePasswordBinding((NestedScrollView) rootView, btnSubmit,
          imvIdlogiqLogo, kfiCurrentPassword, kfiPassword, kfiRePassword, lnlUpdateInfo);
    }
    // This is reached only through a break, with id holding the first id whose lookup returned
    // null. For example, a layout lacking both kfiRePassword and lnlUpdateInfo reports
    // kfiRePassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
