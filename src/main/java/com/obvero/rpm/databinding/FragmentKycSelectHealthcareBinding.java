/*
 * Binds the five required views of the healthcare-selection layout to final fields. inflate builds
 * R.layout.fragment_kyc_select_healthcare without attaching it during inflation, optionally adds
 * it to the parent, then hands the root to bind. bind looks up each view in turn and builds the
 * binding only if all are found; otherwise it throws, naming the first id not found.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ExtendRecyclerView;

public final class FragmentKycSelectHealthcareBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout cardStatus;

  @NonNull
  public final CardView cardView3;

  /**
   * Uses the project's ExtendRecyclerView type; a plain RecyclerView at this id would fail the
   * assignment with a ClassCastException.
   */
  @NonNull
  public final ExtendRecyclerView healthCareRyc;

  @NonNull
  public final Button next;

  @NonNull
  public final TextView tvWarningInfo;

  private FragmentKycSelectHealthcareBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout cardStatus, @NonNull CardView cardView3,
      @NonNull ExtendRecyclerView healthCareRyc, @NonNull Button next,
      @NonNull TextView tvWarningInfo) {
    this.rootView = rootView;
    this.cardStatus = cardStatus;
    this.cardView3 = cardView3;
    this.healthCareRyc = healthCareRyc;
    this.next = next;
    this.tvWarningInfo = tvWarningInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycSelectHealthcareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycSelectHealthcareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_kyc_select_healthcare, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycSelectHealthcareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it at the first absent view; if cardStatus
    // is found but cardView3 is not, R.id.cardView3 is reported.
    missingId: {
      id = R.id.cardStatus;
      LinearLayout cardStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardStatus == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.healthCareRyc;
      ExtendRecyclerView healthCareRyc = ViewBindings.findChildViewById(rootView, id);
      if (healthCareRyc == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.tv_warning_info;
      TextView tvWarningInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningInfo == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView; a layout with another root type throws
      // ClassCastException here.
      return new FragmentKycSelectHealthcareBinding((NestedScrollView) rootView, cardStatus,
          cardView3, healthCareRyc, next, tvWarningInfo);
    }
    // Converts the int id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
