/*
 * Wraps the forgot-password screen's view tree and gives typed references to its button, logo, two
 * KFormInput fields and two text views. Both inflate overloads end in bind, and callers may also
 * pass an existing root straight to bind. bind resolves every child once, so after construction
 * every public field is non-null and callers never look views up themselves.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.coreui.kforminput.KFormInput;
import com.obvero.rpm.R;

public final class FragmentForgotPwdBinding implements ViewBinding {
  /**
   * Private so the scroll container is reached only through getRoot, whose return type is narrowed
   * to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnForgotPassword;

  @NonNull
  public final ImageView imvLogo;

  @NonNull
  public final KFormInput kfiEmailOrPhone;

  @NonNull
  public final KFormInput kfiUserName;

  @NonNull
  public final TextView tvForgotPasswordGuide;

  @NonNull
  public final TextView tvSwitchMethod;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private FragmentForgotPwdBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnForgotPassword, @NonNull ImageView imvLogo,
      @NonNull KFormInput kfiEmailOrPhone, @NonNull KFormInput kfiUserName,
      @NonNull TextView tvForgotPasswordGuide, @NonNull TextView tvSwitchMethod) {
    this.rootView = rootView;
    this.btnForgotPassword = btnForgotPassword;
    this.imvLogo = imvLogo;
    this.kfiEmailOrPhone = kfiEmailOrPhone;
    this.kfiUserName = kfiUserName;
    this.tvForgotPasswordGuide = tvForgotPasswordGuide;
    this.tvSwitchMethod = tvSwitchMethod;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container; use the three-argument
    // form when the host view group is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params can be built for the root. Attaching is done
    // separately below, so inflate always returns the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_forgot_pwd, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPwdBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // id lives outside the block so that after a break it still holds the id that just failed. If
    // imvLogo and tvSwitchMethod were both absent, the break after the imvLogo check leaves id at
    // R.id.imvLogo, and only that name is reported.
    missingId: {
      id = R.id.btnForgotPassword;
      Button btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.imvLogo;
      ImageView imvLogo = ViewBindings.findChildViewById(rootView, id);
      if (imvLogo == null) {
        break missingId;
      }

      id = R.id.kfiEmailOrPhone;
      KFormInput kfiEmailOrPhone = ViewBindings.findChildViewById(rootView, id);
      if (kfiEmailOrPhone == null) {
        break missingId;
      }

      id = R.id.kfiUserName;
      KFormInput kfiUserName = ViewBindings.findChildViewById(rootView, id);
      if (kfiUserName == null) {
        break missingId;
      }

      id = R.id.tvForgotPasswordGuide;
      TextView tvForgotPasswordGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPasswordGuide == null) {
        break missingId;
      }

      id = R.id.tvSwitchMethod;
      TextView tvSwitchMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchMethod == null) {
        break missingId;
      }

      // The cast expects the root to be a NestedScrollView; any other root type fails here with a
      // ClassCastException.
      return new FragmentForgotPwdBinding((NestedScrollView) rootView, btnForgotPassword, imvLogo,
          kfiEmailOrPhone, kfiUserName, tvForgotPasswordGuide, tvSwitchMethod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
