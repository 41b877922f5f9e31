/*
 * Binds the ECG measurement layout to typed fields. inflate loads fragment_measure_ecg and hands
 * its root to bind, which looks up eight required child views by id and passes them, with the
 * root, to the private constructor. A caller with an already inflated view can call bind directly
 * instead. Both paths end in the same lookup, so a layout lacking any view fails the same way. The
 * finished object holds only final references, and getRoot returns the LinearLayout the lookup
 * started from.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ECGLineChartWithZoomControl;
import com.obvero.rpm.widgets.HealthDeviceWidget;
import com.obvero.rpm.widgets.MeasureButtonWidget;
import com.obvero.rpm.widgets.MeasureResultWidget;
import com.obvero.rpm.widgets.ProgressWidget;
import com.obvero.rpm.widgets.StatusWidget;

public final class FragmentMeasureEcgBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MeasureButtonWidget buttonGroups;

  @NonNull
  public final ECGLineChartWithZoomControl cvChart;

  @NonNull
  public final CardView cvChartContainer;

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
   * Private, so bind is the only way to build one, and bind calls it only after every lookup
   * returned non-null.
   */
  private FragmentMeasureEcgBinding(@NonNull LinearLayout rootView,
      @NonNull MeasureButtonWidget buttonGroups, @NonNull ECGLineChartWithZoomControl cvChart,
      @NonNull CardView cvChartContainer, @NonNull HealthDeviceWidget deviceView,
      @NonNull LinearLayout linearLayout2, @NonNull MeasureResultWidget measureDataRcv,
      @NonNull ProgressWidget progress, @NonNull StatusWidget tvDeviceStatus) {
    this.rootView = rootView;
    this.buttonGroups = buttonGroups;
    this.cvChart = cvChart;
    this.cvChartContainer = cvChartContainer;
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

  /**
   * Shorthand for the three-argument inflate with no parent, so the root is attached nowhere and
   * gets no layout params from a parent.
   */
  @NonNull
  public static FragmentMeasureEcgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeasureEcgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the call returns the layout root rather
    // than the parent. The parent is still passed so the root's layout params come from it.
    // Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_measure_ecg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeasureEcgBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.button_groups;
      MeasureButtonWidget buttonGroups = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroups == null) {
        break missingId;
      }

      id = R.id.cvChart;
      ECGLineChartWithZoomControl cvChart = ViewBindings.findChildViewById(rootView, id);
      if (cvChart == null) {
        break missingId;
      }

      id = R.id.cvChartContainer;
      CardView cvChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvChartContainer == null) {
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

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMeasureEcgBinding((LinearLayout) rootView, buttonGroups, cvChart,
          cvChartContainer, deviceView, linearLayout2, measureDataRcv, progress, tvDeviceStatus);
    }
    // Reached only through a break, so id still holds the first failed lookup. If cvChart were
    // absent, id is R.id.cvChart, later views are never searched, and the message names it in the
    // form package:id/cvChart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
