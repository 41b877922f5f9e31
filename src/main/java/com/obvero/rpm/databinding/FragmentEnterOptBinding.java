/*
 * Binds fragment_enter_opt, whose root is a NestedScrollView, to eight typed children. These are a
 * PinView, an UnderScoreButtonWidget, a Button, a CardView, an ImageView, a LinearLayout and two
 * TextViews. inflate builds the tree and passes its root to bind. bind looks each id up in field
 * order and either constructs the binding with all eight references or throws naming the first
 * missing id. Nothing is read from or written to the views beyond finding them.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chaos.view.PinView;
import com.obvero.coreui.widgets.UnderScoreButtonWidget;
import com.obvero.rpm.R;

public final class FragmentEnterOptBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the NestedScrollView type, so callers can use scroll methods
   * without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A library widget type rather than a platform Button. The assignment in bind checks that the
   * view with the btnResendOtp id is of that class.
   */
  @NonNull
  public final UnderScoreButtonWidget btnResendOtp;

  @NonNull
  public final Button btnSubmitCode;

  @NonNull
  public final CardView cardInput;

  @NonNull
  public final ImageView imvIdlogiqLogo;

  @NonNull
  public final LinearLayout llGroupResend;

  /**
   * Declared as a PinView from an outside library, so the layout must use that class for the pvOPT
   * id, or bind throws ClassCastException.
   */
  @NonNull
  public final PinView pvOPT;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvResendTime;

  /**
   * Private; only bind constructs instances, after confirming all eight views exist.
   */
  private FragmentEnterOptBinding(@NonNull NestedScrollView rootView,
      @NonNull UnderScoreButtonWidget btnResendOtp, @NonNull Button btnSubmitCode,
      @NonNull CardView cardInput, @NonNull ImageView imvIdlogiqLogo,
      @NonNull LinearLayout llGroupResend, @NonNull PinView pvOPT,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvResendTime) {
    this.rootView = rootView;
    this.btnResendOtp = btnResendOtp;
    this.btnSubmitCode = btnSubmitCode;
    this.cardInput = cardInput;
    this.imvIdlogiqLogo = imvIdlogiqLogo;
    this.llGroupResend = llGroupResend;
    this.pvOPT = pvOPT;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvResendTime = tvResendTime;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterOptBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so inflate returns this layout's root rather than parent, which keeps the
    // cast in bind valid.
    View root = inflater.inflate(R.layout.fragment_enter_opt, parent, false);
    // Needs a non-null parent here; a null parent with attachToParent true throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterOptBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The block is exited by break on the first null, so later ids are never searched once one is
    // missing.
    missingId: {
      id = R.id.btnResendOtp;
      UnderScoreButtonWidget btnResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnResendOtp == null) {
        break missingId;
      }

      id = R.id.btnSubmitCode;
      Button btnSubmitCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitCode == null) {
        break missingId;
      }

      id = R.id.card_input;
      CardView cardInput = ViewBindings.findChildViewById(rootView, id);
      if (cardInput == null) {
        break missingId;
      }

      id = R.id.imvIdlogiqLogo;
      ImageView imvIdlogiqLogo = ViewBindings.findChildViewById(rootView, id);
      if (imvIdlogiqLogo == null) {
        break missingId;
      }

      id = R.id.ll_group_resend;
      LinearLayout llGroupResend = ViewBindings.findChildViewById(rootView, id);
      if (llGroupResend == null) {
        break missingId;
      }

      id = R.id.pvOPT;
      PinView pvOPT = ViewBindings.findChildViewById(rootView, id);
      if (pvOPT == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvResendTime;
      TextView tvResendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvResendTime == null) {
        break missingId;
      }

      // The final cast needs the layout's root to be a NestedScrollView, or it throws
      // ClassCastException.
      return new FragmentEnterOptBinding((NestedScrollView) rootView, btnResendOtp, btnSubmitCode,
          cardInput, imvIdlogiqLogo, llGroupResend, pvOPT, tvPhoneNumber, tvResendTime);
    }
    // For example, if btnResendOtp is missing, the first check breaks at once with id equal to
    // R.id.btnResendOtp, and no other view is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
