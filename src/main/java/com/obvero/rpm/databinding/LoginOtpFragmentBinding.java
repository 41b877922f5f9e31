/*
 * Gives typed access to the OTP login screen's views: a logo image, a next button and two
 * KFormInputAutoComplete inputs under a ConstraintLayout root. Inflate reads the layout and
 * delegates to bind. Bind resolves the four children in order and throws with the first missing
 * id, so a returned binding holds four non-null views.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.coreui.kforminput.KFormInputAutoComplete;
import com.obvero.rpm.R;

public final class LoginOtpFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Button next;

  /**
   * Both input fields have the KFormInputAutoComplete type and differ only in the ids, phoneNumber
   * and userName, used to look them up.
   */
  @NonNull
  public final KFormInputAutoComplete phoneNumber;

  @NonNull
  public final KFormInputAutoComplete userName;

  private LoginOtpFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo,
      @NonNull Button next, @NonNull KFormInputAutoComplete phoneNumber,
      @NonNull KFormInputAutoComplete userName) {
    this.rootView = rootView;
    this.logo = logo;
    this.next = next;
    this.phoneNumber = phoneNumber;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginOtpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginOtpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while false keeps the layout root as the result;
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.login_otp_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginOtpFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Order matters only for the error: logo is checked first, so a layout missing several of
      // these ids reports logo if it is among them.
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

      id = R.id.phoneNumber;
      KFormInputAutoComplete phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.userName;
      KFormInputAutoComplete userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new LoginOtpFragmentBinding((ConstraintLayout) rootView, logo, next, phoneNumber,
          userName);
    }
    // Runs only after a break; id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
