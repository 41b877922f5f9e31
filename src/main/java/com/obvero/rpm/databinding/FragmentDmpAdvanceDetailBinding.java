/*
 * Holds typed references to the views of the fragment_dmp_advance_detail layout: a
 * ConstraintLayout root with a VideoDmpUserControlWidget, five LinearLayouts, an
 * ExtendRecyclerView and two TextViews. The inflate overloads turn the layout resource into a view
 * tree and hand its root to bind. bind finds each required child by id and then calls the private
 * constructor. A binding is only built once all nine children exist, so callers can read the
 * public fields without null checks.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ExtendRecyclerView;
import com.obvero.rpm.widgets.survey.VideoDmpUserControlWidget;

public final class FragmentDmpAdvanceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VideoDmpUserControlWidget control;

  @NonNull
  public final LinearLayout llAllSession;

  @NonNull
  public final LinearLayout llBottomDemo;

  @NonNull
  public final LinearLayout llCurrentSession;

  @NonNull
  public final LinearLayout llCurrentSessionContent;

  @NonNull
  public final LinearLayout llDetailPage;

  @NonNull
  public final ExtendRecyclerView rvAllSessions;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCurrentSessionName;

  /**
   * Private, so bind is the only place that creates an instance, and it passes only views it has
   * already checked for null.
   */
  private FragmentDmpAdvanceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoDmpUserControlWidget control, @NonNull LinearLayout llAllSession,
      @NonNull LinearLayout llBottomDemo, @NonNull LinearLayout llCurrentSession,
      @NonNull LinearLayout llCurrentSessionContent, @NonNull LinearLayout llDetailPage,
      @NonNull ExtendRecyclerView rvAllSessions, @NonNull TextView tvCountdown,
      @NonNull TextView tvCurrentSessionName) {
    this.rootView = rootView;
    this.control = control;
    this.llAllSession = llAllSession;
    this.llBottomDemo = llBottomDemo;
    this.llCurrentSession = llCurrentSession;
    this.llCurrentSessionContent = llCurrentSessionContent;
    this.llDetailPage = llDetailPage;
    this.rvAllSessions = rvAllSessions;
    this.tvCountdown = tvCountdown;
    this.tvCurrentSessionName = tvCurrentSessionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching, so the root gets no layout params from
   * a container and is left detached.
   */
  @NonNull
  public static FragmentDmpAdvanceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDmpAdvanceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned View is the layout root itself rather
    // than the parent, which is what bind needs; a given parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_dmp_advance_detail, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in a fixed order: control, the five LinearLayouts, rvAllSessions,
   * tvCountdown, then tvCurrentSessionName. If both control and tv_countdown are absent, id still
   * holds R.id.control when the block is left, so only control is named in the error.
   */
  @NonNull
  public static FragmentDmpAdvanceDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.control;
      VideoDmpUserControlWidget control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = R.id.ll_all_session;
      LinearLayout llAllSession = ViewBindings.findChildViewById(rootView, id);
      if (llAllSession == null) {
        break missingId;
      }

      id = R.id.ll_bottom_demo;
      LinearLayout llBottomDemo = ViewBindings.findChildViewById(rootView, id);
      if (llBottomDemo == null) {
        break missingId;
      }

      id = R.id.ll_current_session;
      LinearLayout llCurrentSession = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentSession == null) {
        break missingId;
      }

      id = R.id.ll_current_session_content;
      LinearLayout llCurrentSessionContent = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentSessionContent == null) {
        break missingId;
      }

      id = R.id.ll_detail_page;
      LinearLayout llDetailPage = ViewBindings.findChildViewById(rootView, id);
      if (llDetailPage == null) {
        break missingId;
      }

      id = R.id.rv_all_sessions;
      ExtendRecyclerView rvAllSessions = ViewBindings.findChildViewById(rootView, id);
      if (rvAllSessions == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_current_session_name;
      TextView tvCurrentSessionName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSessionName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type raises
      // ClassCastException here even when every child was found.
      return new FragmentDmpAdvanceDetailBinding((ConstraintLayout) rootView, control, llAllSession,
          llBottomDemo, llCurrentSession, llCurrentSessionContent, llDetailPage, rvAllSessions,
          tvCountdown, tvCurrentSessionName);
    }
    // Converts the numeric id into its full resource name in package:type/entry form, so the
    // message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
