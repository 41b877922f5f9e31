/*
 * Binds the item_cloud_log_book layout to typed fields. Its root is an InterceptTouchCardView
 * containing a ConstraintLayout, a plain View named line, an ExtendRecyclerView and two TextViews.
 * inflate loads the layout, optionally attaches it, and passes the root to bind. bind casts the
 * root, finds the five children by id in order, and builds the binding, or throws with the name of
 * the first child it cannot find. The root is exposed twice, through getRoot and through cardView.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ExtendRecyclerView;
import com.obvero.rpm.widgets.InterceptTouchCardView;

public final class ItemCloudLogBookBinding implements ViewBinding {
  @NonNull
  private final InterceptTouchCardView rootView;

  /**
   * This is the same object as rootView, filled from the cast at the top of bind.
   */
  @NonNull
  public final InterceptTouchCardView cardView;

  @NonNull
  public final ConstraintLayout ctrWrapper;

  /**
   * It is typed only as View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ExtendRecyclerView rvListVs;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvTime;

  private ItemCloudLogBookBinding(@NonNull InterceptTouchCardView rootView,
      @NonNull InterceptTouchCardView cardView, @NonNull ConstraintLayout ctrWrapper,
      @NonNull View line, @NonNull ExtendRecyclerView rvListVs, @NonNull TextView tvDeviceModel,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ctrWrapper = ctrWrapper;
    this.line = line;
    this.rvListVs = rvListVs;
    this.tvDeviceModel = tvDeviceModel;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public InterceptTouchCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudLogBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudLogBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true. Attaching by hand keeps root as the
    // card itself rather than parent.
    View root = inflater.inflate(R.layout.item_cloud_log_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudLogBookBinding bind(@NonNull View rootView) {
    // Because the cast comes first, a root of the wrong type throws ClassCastException before any
    // child lookup runs.
    InterceptTouchCardView cardView = (InterceptTouchCardView) rootView;

    int id;
    missingId: {
      id = R.id.ctr_wrapper;
      ConstraintLayout ctrWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ctrWrapper == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so a child can be found even when it is nested
      // inside another child such as ctrWrapper.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_list_vs;
      ExtendRecyclerView rvListVs = ViewBindings.findChildViewById(rootView, id);
      if (rvListVs == null) {
        break missingId;
      }

      id = R.id.tv_device_model;
      TextView tvDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemCloudLogBookBinding((InterceptTouchCardView) rootView, cardView, ctrWrapper,
          line, rvListVs, tvDeviceModel, tvTime);
    }
    // If ctr_wrapper and line are found but rv_list_vs is not, id still holds R.id.rv_list_vs
    // here, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
