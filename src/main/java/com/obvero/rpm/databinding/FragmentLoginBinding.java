/*
 * Binds the fragment_login layout, whose root is a NestedScrollView, to eleven typed public fields
 * plus the private root. inflate creates the view tree and passes its root to bind. bind uses the
 * root itself as the container field and finds ten descendants by id, one at a time, stopping at
 * the first missing one. On success the private constructor stores every view. On failure a
 * NullPointerException names the missing id, so a layout that drops or renames one of these ids
 * fails at bind time rather than at a later use.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.coreui.kforminput.KFormInput;
import com.obvero.coreui.kforminput.KFormInputAutoComplete;
import com.obvero.rpm.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Refers to the same object as rootView, because bind fills both from the one root view; it is
   * not looked up by id.
   */
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final ImageView imvIdlogiqLogo;

  @NonNull
  public final KFormInput kfiPassword;

  /**
   * Typed as KFormInputAutoComplete, unlike kfiPassword. The lookup result is assigned to this
   * type, so a view of another class under this id fails with ClassCastException inside bind.
   */
  @NonNull
  public final KFormInputAutoComplete kfiUserName;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final Button login;

  @NonNull
  public final Button otp;

  @NonNull
  public final TextView tvActiveAccount;

  @NonNull
  public final TextView tvAppInfo;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvPasswordGenerator;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each argument is non-null.
   */
  private FragmentLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView container, @NonNull ImageView imvIdlogiqLogo,
      @NonNull KFormInput kfiPassword, @NonNull KFormInputAutoComplete kfiUserName,
      @NonNull ConstraintLayout linearLayout, @NonNull Button login, @NonNull Button otp,
      @NonNull TextView tvActiveAccount, @NonNull TextView tvAppInfo,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvPasswordGenerator) {
    this.rootView = rootView;
    this.container = container;
    this.imvIdlogiqLogo = imvIdlogiqLogo;
    this.kfiPassword = kfiPassword;
    this.kfiUserName = kfiUserName;
    this.linearLayout = linearLayout;
    this.login = login;
    this.otp = otp;
    this.tvActiveAccount = tvActiveAccount;
    this.tvAppInfo = tvAppInfo;
    this.tvForgotPassword = tvForgotPassword;
    this.tvPasswordGenerator = tvPasswordGenerator;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Takes the same inflate-then-bind path as the one-argument overload. With attachToParent
    // true, the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any id is assigned, so a root that is not a NestedScrollView fails
      // with ClassCastException, not with the missing-id message.
      NestedScrollView container = (NestedScrollView) rootView;

      // Lookups run in this order and stop at the first null. If login and otp were both missing,
      // only login would be reported, since id still holds R.id.login at the break.
      id = R.id.imvIdlogiqLogo;
      ImageView imvIdlogiqLogo = ViewBindings.findChildViewById(rootView, id);
      if (imvIdlogiqLogo == null) {
        break missingId;
      }

      id = R.id.kfiPassword;
      KFormInput kfiPassword = ViewBindings.findChildViewById(rootView, id);
      if (kfiPassword == null) {
        break missingId;
      }

      id = R.id.kfiUserName;
      KFormInputAutoComplete kfiUserName = ViewBindings.findChildViewById(rootView, id);
      if (kfiUserName == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.otp;
      Button otp = ViewBindings.findChildViewById(rootView, id);
      if (otp == null) {
        break missingId;
      }

      id = R.id.tvActiveAccount;
      TextView tvActiveAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveAccount == null) {
        break missingId;
      }

      id = R.id.tvAppInfo;
      TextView tvAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAppInfo == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvPasswordGenerator;
      TextView tvPasswordGenerator = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordGenerator == null) {
        break missingId;
      }

      // rootView is passed twice: once as the private root returned by getRoot, and once as the
      // public container field.
      return new FragmentLoginBinding((NestedScrollView) rootView, container, imvIdlogiqLogo,
          kfiPassword, kfiUserName, linearLayout, login, otp, tvActiveAccount, tvAppInfo,
          tvForgotPassword, tvPasswordGenerator);
    }
    // Reached only by a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
