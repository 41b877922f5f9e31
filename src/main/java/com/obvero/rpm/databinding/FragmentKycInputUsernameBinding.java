/*
 * Wraps the fragment_kyc_input_username layout so callers reach eight of its child views through
 * typed fields instead of looking them up by id. Both inflate overloads end in bind. bind resolves
 * every child, stops at the first one that is absent, and only then builds the object. As a
 * result, each field of an instance is non-null and callers need no null checks.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.coreui.kforminput.KAutoCompleteTextView;
import com.obvero.rpm.R;

public final class FragmentKycInputUsernameBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cardStatus;

  @NonNull
  public final ConstraintLayout csUsername;

  @NonNull
  public final CardView cvInput;

  @NonNull
  public final KAutoCompleteTextView kfiUserName;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final Button next;

  @NonNull
  public final TextView tvUsernameLabel;

  @NonNull
  public final TextView tvWarningInfo;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after all lookups
   * returned non-null.
   */
  private FragmentKycInputUsernameBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cardStatus, @NonNull ConstraintLayout csUsername,
      @NonNull CardView cvInput, @NonNull KAutoCompleteTextView kfiUserName,
      @NonNull LinearLayout llInput, @NonNull Button next, @NonNull TextView tvUsernameLabel,
      @NonNull TextView tvWarningInfo) {
    this.rootView = rootView;
    this.cardStatus = cardStatus;
    this.csUsername = csUsername;
    this.cvInput = cvInput;
    this.kfiUserName = kfiUserName;
    this.llInput = llInput;
    this.next = next;
    this.tvUsernameLabel = tvUsernameLabel;
    this.tvWarningInfo = tvWarningInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycInputUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycInputUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only lends layout params and
    // bind gets the layout's own top view; with attachToParent true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_kyc_input_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycInputUsernameBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks straight to the throw below, so only the first missing view in this
    // order is reported; if cardStatus and csUsername resolve but cv_input does not, id still
    // holds R.id.cv_input.
    missingId: {
      id = R.id.cardStatus;
      LinearLayout cardStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardStatus == null) {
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

      id = R.id.kfiUserName;
      KAutoCompleteTextView kfiUserName = ViewBindings.findChildViewById(rootView, id);
      if (kfiUserName == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.tvUsernameLabel;
      TextView tvUsernameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameLabel == null) {
        break missingId;
      }

      id = R.id.tv_warning_info;
      TextView tvWarningInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningInfo == null) {
        break missingId;
      }

      return new FragmentKycInputUsernameBinding((ConstraintLayout) rootView, cardStatus,
          csUsername, cvInput, kfiUserName, llInput, next, tvUsernameLabel, tvWarningInfo);
    }
    // Turns the stored int into its full resource name, ending in id/cv_input in the example
    // above, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
