/*
 * Wraps the fragment_kyc_login_advanced layout so callers reach fourteen of its child views
 * through typed fields. Callers obtain an instance through inflate or bind. Both inflate overloads
 * pass the inflated view to bind, which looks up each child by id in a fixed order. If a child is
 * missing, bind throws instead of returning a partial object. When all lookups succeed, bind hands
 * the views to the private constructor. Every field therefore holds a live view from the same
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

import com.obvero.coreui.kforminput.KAutoCompleteTextView;
import com.obvero.coreui.widgets.UnderScoreTextWidget;
import com.obvero.rpm.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentKycLoginAdvancedBinding implements ViewBinding {
  /**
   * Unlike the other fields this is not a child lookup; bind casts the view passed in to
   * NestedScrollView, so the layout's top element must be that type or a subclass.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout csFirstName;

  @NonNull
  public final ConstraintLayout csUsername;

  @NonNull
  public final CardView cvInput;

  @NonNull
  public final ImageView imvToggle;

  @NonNull
  public final TextInputEditText kfiPassword;

  @NonNull
  public final KAutoCompleteTextView kfiUserName;

  @NonNull
  public final LinearLayout llViaOtp;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Button next;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final UnderScoreTextWidget setPasswordTv;

  @NonNull
  public final UnderScoreTextWidget tvPasswordGenerator;

  @NonNull
  public final TextView tvPasswordLabel;

  @NonNull
  public final TextView tvUsernameLabel;

  /**
   * Only bind calls this, passing views it has already checked for null, which is what lets every
   * field carry NonNull.
   */
  private FragmentKycLoginAdvancedBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout csFirstName, @NonNull ConstraintLayout csUsername,
      @NonNull CardView cvInput, @NonNull ImageView imvToggle,
      @NonNull TextInputEditText kfiPassword, @NonNull KAutoCompleteTextView kfiUserName,
      @NonNull LinearLayout llViaOtp, @NonNull ImageView logo, @NonNull Button next,
      @NonNull ConstraintLayout secondLayout, @NonNull UnderScoreTextWidget setPasswordTv,
      @NonNull UnderScoreTextWidget tvPasswordGenerator, @NonNull TextView tvPasswordLabel,
      @NonNull TextView tvUsernameLabel) {
    this.rootView = rootView;
    this.csFirstName = csFirstName;
    this.csUsername = csUsername;
    this.cvInput = cvInput;
    this.imvToggle = imvToggle;
    this.kfiPassword = kfiPassword;
    this.kfiUserName = kfiUserName;
    this.llViaOtp = llViaOtp;
    this.logo = logo;
    this.next = next;
    this.secondLayout = secondLayout;
    this.setPasswordTv = setPasswordTv;
    this.tvPasswordGenerator = tvPasswordGenerator;
    this.tvPasswordLabel = tvPasswordLabel;
    this.tvUsernameLabel = tvUsernameLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycLoginAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument form when the view will live inside a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycLoginAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here and attaching is done by hand below, so the returned root is
    // always the layout's top view rather than the parent, which is what bind must receive; parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_kyc_login_advanced, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycLoginAdvancedBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in this order and the first null leaves the block with id still holding that
    // view's id; if imvToggle were absent, the views after it (kfiPassword through
    // tvUsernameLabel) would never be searched.
    missingId: {
      id = R.id.csFirstName;
      ConstraintLayout csFirstName = ViewBindings.findChildViewById(rootView, id);
      if (csFirstName == null) {
        break missingId;
      }

      id = R.id.csUsername;
      ConstraintLayout csUsername = ViewBindings.findChildViewById(rootView, id);
      if (csUsername == null) {
        break missingId;
      }

      id = R.id.cv_input;
      CardView cvInput = ViewBindings.findChildViewById(rootView, id);
      if (cvInput == null) {
        break missingId;
      }

      id = R.id.imvToggle;
      ImageView imvToggle = ViewBindings.findChildViewById(rootView, id);
      if (imvToggle == null) {
        break missingId;
      }

      id = R.id.kfiPassword;
      TextInputEditText kfiPassword = ViewBindings.findChildViewById(rootView, id);
      if (kfiPassword == null) {
        break missingId;
      }

      id = R.id.kfiUserName;
      KAutoCompleteTextView kfiUserName = ViewBindings.findChildViewById(rootView, id);
      if (kfiUserName == null) {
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

      // secondLayout is looked up the same way as csFirstName, as a descendant of rootView, so a
      // missing inner layout is caught here even when its parent was found.
      id = R.id.secondLayout;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.setPasswordTv;
      UnderScoreTextWidget setPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordTv == null) {
        break missingId;
      }

      id = R.id.tvPasswordGenerator;
      UnderScoreTextWidget tvPasswordGenerator = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordGenerator == null) {
        break missingId;
      }

      id = R.id.tvPasswordLabel;
      TextView tvPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLabel == null) {
        break missingId;
      }

      id = R.id.tvUsernameLabel;
      TextView tvUsernameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameLabel == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded, so none of these arguments is null.
      return new FragmentKycLoginAdvancedBinding((NestedScrollView) rootView, csFirstName,
          csUsername, cvInput, imvToggle, kfiPassword, kfiUserName, llViaOtp, logo, next,
          secondLayout, setPasswordTv, tvPasswordGenerator, tvPasswordLabel, tvUsernameLabel);
    }
    // getResourceName gives the package, type and entry name of the id, so the exception points at
    // the exact layout element that is absent instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
