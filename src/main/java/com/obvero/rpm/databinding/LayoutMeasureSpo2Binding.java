/*
 * Gives typed access to the views of layout_measure_spo2: a LinearLayout root with eight required
 * children. Among them are a CardView chart container, a PlethView chart, and a
 * ProgressFreezeWidget where the other measure layouts use a ProgressWidget. inflate inflates the
 * layout without attaching it, adds it to the parent on request, and passes the root to bind. bind
 * finds the children in a fixed order and throws on the first missing one, so an instance is built
 * only when all eight exist.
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
import com.obvero.rpm.widgets.HealthDeviceWidget;
import com.obvero.rpm.widgets.MeasureButtonWidget;
import com.obvero.rpm.widgets.MeasureResultWidget;
import com.obvero.rpm.widgets.PlethView;
import com.obvero.rpm.widgets.ProgressFreezeWidget;
import com.obvero.rpm.widgets.StatusWidget;

public final class LayoutMeasureSpo2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MeasureButtonWidget buttonGroups;

  @NonNull
  public final CardView cvChartContainer;

  @NonNull
  public final HealthDeviceWidget deviceView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final MeasureResultWidget measureDataRcv;

  /**
   * This field is typed as ProgressFreezeWidget, so bind's generic lookup of R.id.progress is cast
   * to that type on assignment. A layout whose progress view is a different widget type fails
   * there with ClassCastException.
   */
  @NonNull
  public final ProgressFreezeWidget progress;

  @NonNull
  public final PlethView pvChart;

  @NonNull
  public final StatusWidget tvDeviceStatus;

  private LayoutMeasureSpo2Binding(@NonNull LinearLayout rootView,
      @NonNull MeasureButtonWidget buttonGroups, @NonNull CardView cvChartContainer,
      @NonNull HealthDeviceWidget deviceView, @NonNull LinearLayout linearLayout2,
      @NonNull MeasureResultWidget measureDataRcv, @NonNull ProgressFreezeWidget progress,
      @NonNull PlethView pvChart, @NonNull StatusWidget tvDeviceStatus) {
    this.rootView = rootView;
    this.buttonGroups = buttonGroups;
    this.cvChartContainer = cvChartContainer;
    this.deviceView = deviceView;
    this.linearLayout2 = linearLayout2;
    this.measureDataRcv = measureDataRcv;
    this.progress = progress;
    this.pvChart = pvChart;
    this.tvDeviceStatus = tvDeviceStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeasureSpo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeasureSpo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false and a possibly non-null parent, the root receives layout params from
    // parent. It is added, if at all, by the branch below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_measure_spo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeasureSpo2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.button_groups;
      MeasureButtonWidget buttonGroups = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroups == null) {
        break missingId;
      }

      // If this lookup fails, id already holds R.id.cvChartContainer. The exception then names the
      // chart container rather than button_groups, which was found.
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
      ProgressFreezeWidget progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The chart is checked after progress, so a layout missing both reports progress.
      id = R.id.pv_chart;
      PlethView pvChart = ViewBindings.findChildViewById(rootView, id);
      if (pvChart == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatus;
      StatusWidget tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only after all eight lookups succeed. A root of another
      // type therefore throws ClassCastException instead of the missing-view message.
      return new LayoutMeasureSpo2Binding((LinearLayout) rootView, buttonGroups, cvChartContainer,
          deviceView, linearLayout2, measureDataRcv, progress, pvChart, tvDeviceStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
