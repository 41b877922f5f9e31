/*
 * Gives typed access to the views of layout_measure_spirometer, whose LinearLayout root holds five
 * custom widgets and an inner LinearLayout, with the same types and ids as
 * LayoutMeasureBpmBinding. inflate creates the root detached from any parent, adds it only on
 * request, and passes it to bind. bind resolves the children in a fixed order and throws
 * NullPointerException naming the first missing id. Only a full set produces an instance, whose
 * getRoot returns that same root.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.HealthDeviceWidget;
import com.obvero.rpm.widgets.MeasureButtonWidget;
import com.obvero.rpm.widgets.MeasureResultWidget;
import com.obvero.rpm.widgets.ProgressWidget;
import com.obvero.rpm.widgets.StatusWidget;

public final class LayoutMeasureSpirometerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MeasureButtonWidget buttonGroups;

  @NonNull
  public final HealthDeviceWidget deviceView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final MeasureResultWidget measureDataRcv;

  @NonNull
  public final ProgressWidget progress;

  @NonNull
  public final StatusWidget tvDeviceStatus;

  /**
   * The constructor is private, so instances come only from bind, after every child has been
   * checked non-null.
   */
  private LayoutMeasureSpirometerBinding(@NonNull LinearLayout rootView,
      @NonNull MeasureButtonWidget buttonGroups, @NonNull HealthDeviceWidget deviceView,
      @NonNull LinearLayout linearLayout2, @NonNull MeasureResultWidget measureDataRcv,
      @NonNull ProgressWidget progress, @NonNull StatusWidget tvDeviceStatus) {
    this.rootView = rootView;
    this.buttonGroups = buttonGroups;
    this.deviceView = deviceView;
    this.linearLayout2 = linearLayout2;
    this.measureDataRcv = measureDataRcv;
    this.progress = progress;
    this.tvDeviceStatus = tvDeviceStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeasureSpirometerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeasureSpirometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attachToRoot stays false. Attaching is done by
    // addView below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_measure_spirometer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeasureSpirometerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      // The lookup order decides the reported id. With button_groups present but deviceView and
      // progress both missing, the message names deviceView.
      id = R.id.button_groups;
      MeasureButtonWidget buttonGroups = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroups == null) {
        break missingId;
      }

      id = R.id.deviceView;
      HealthDeviceWidget deviceView = ViewBindings.findChildViewById(rootView, id);
      if (deviceView == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.measureDataRcv;
      MeasureResultWidget measureDataRcv = ViewBindings.findChildViewById(rootView, id);
      if (measureDataRcv == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressWidget progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatus;
      StatusWidget tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      return new LayoutMeasureSpirometerBinding((LinearLayout) rootView, buttonGroups, deviceView,
          linearLayout2, measureDataRcv, progress, tvDeviceStatus);
    }
    // getResourceName returns the name in package:type/entry form. A missing progress view
    // therefore gives a message ending in ":id/progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
