/*
 * Binds the report-problems layout to typed references to five child views under a
 * ConstraintLayout root. Both inflate overloads build the view tree from
 * R.layout.fragment_report_problems and end in bind. bind finds each child by ID and only then
 * calls the private constructor, so any instance has every field set. If a view is absent, bind
 * throws instead of returning a partial binding.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class FragmentReportProblemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClearReport;

  @NonNull
  public final Button btnSendReport;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView tvReportLogs;

  private FragmentReportProblemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClearReport, @NonNull Button btnSendReport,
      @NonNull LinearLayout llButtons, @NonNull ProgressBar loading,
      @NonNull TextView tvReportLogs) {
    this.rootView = rootView;
    this.btnClearReport = btnClearReport;
    this.btnSendReport = btnSendReport;
    this.llButtons = llButtons;
    this.loading = loading;
    this.tvReportLogs = tvReportLogs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportProblemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root stays detached until the caller
    // adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportProblemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params;
    // attaching is done by addView below, which means attachToParent true with a null parent fails
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_report_problems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportProblemsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; when a lookup returns null the labelled block is
    // left with id still set to that view's ID.
    int id;
    missingId: {
      id = R.id.btnClearReport;
      Button btnClearReport = ViewBindings.findChildViewById(rootView, id);
      if (btnClearReport == null) {
        break missingId;
      }

      id = R.id.btnSendReport;
      Button btnSendReport = ViewBindings.findChildViewById(rootView, id);
      if (btnSendReport == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tvReportLogs;
      TextView tvReportLogs = ViewBindings.findChildViewById(rootView, id);
      if (tvReportLogs == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new FragmentReportProblemsBinding((ConstraintLayout) rootView, btnClearReport,
          btnSendReport, llButtons, loading, tvReportLogs);
    }
    // Only the first missing view in lookup order is reported: if btnSendReport and tvReportLogs
    // are both absent, the message names R.id.btnSendReport in the package:type/entry form
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
