/*
 * Binds the calibration SpO2 measurement screen layout to typed view references. Either inflate
 * method loads the layout, adds it to a parent only when asked, and passes the root to bind. bind
 * looks up each of the seventeen child views by id and builds the immutable holder only after all
 * of them are found. The first id that cannot be found stops the lookup and raises a
 * NullPointerException naming that resource, so a layout lacking any listed view fails when it is
 * bound rather than later, when a field is used.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.ui.custom.CustomProcessIndicator;
import com.obvero.rpm.widgets.ECGLineChartWithZoomControl;
import com.obvero.rpm.widgets.HealthDeviceWidget;
import com.obvero.rpm.widgets.MeasureResultWidget;
import com.obvero.rpm.widgets.ProgressFreezeWidget;
import com.obvero.rpm.widgets.StatusWidget;
import com.github.mikephil.charting.charts.LineChart;

public final class CalibrationSpo2MeasureFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as its concrete
   * NestedScrollView type rather than as a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnHtZoomIn;

  @NonNull
  public final ImageView btnHtZoomOut;

  /**
   * Custom chart type: bind assigns whatever view carries this id to this type, so a view of
   * another class under the same id fails with a ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final ECGLineChartWithZoomControl cvChart;

  @NonNull
  public final CardView cvChartContainer;

  @NonNull
  public final CardView cvHtChartContainer;

  @NonNull
  public final HealthDeviceWidget deviceView;

  @NonNull
  public final LineChart htChart;

  @NonNull
  public final CustomProcessIndicator indicator;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout lnlMeasureUser;

  @NonNull
  public final MeasureResultWidget measureDataRcv;

  @NonNull
  public final ProgressFreezeWidget progress;

  @NonNull
  public final RecyclerView rcvBodyProperties;

  @NonNull
  public final StatusWidget tvDeviceStatus;

  @NonNull
  public final TextView tvGuest;

  @NonNull
  public final StatusWidget tvInternetStatus;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * this. Every field is final, so the references never change after construction.
   */
  private CalibrationSpo2MeasureFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView btnHtZoomIn, @NonNull ImageView btnHtZoomOut,
      @NonNull ECGLineChartWithZoomControl cvChart, @NonNull CardView cvChartContainer,
      @NonNull CardView cvHtChartContainer, @NonNull HealthDeviceWidget deviceView,
      @NonNull LineChart htChart, @NonNull CustomProcessIndicator indicator,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout lnlMeasureUser,
      @NonNull MeasureResultWidget measureDataRcv, @NonNull ProgressFreezeWidget progress,
      @NonNull RecyclerView rcvBodyProperties, @NonNull StatusWidget tvDeviceStatus,
      @NonNull TextView tvGuest, @NonNull StatusWidget tvInternetStatus, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnHtZoomIn = btnHtZoomIn;
    this.btnHtZoomOut = btnHtZoomOut;
    this.cvChart = cvChart;
    this.cvChartContainer = cvChartContainer;
    this.cvHtChartContainer = cvHtChartContainer;
    this.deviceView = deviceView;
    this.htChart = htChart;
    this.indicator = indicator;
    this.linearLayout2 = linearLayout2;
    this.lnlMeasureUser = lnlMeasureUser;
    this.measureDataRcv = measureDataRcv;
    this.progress = progress;
    this.rcvBodyProperties = rcvBodyProperties;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvGuest = tvGuest;
    this.tvInternetStatus = tvInternetStatus;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalibrationSpo2MeasureFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root is neither given layout parameters from a parent nor
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalibrationSpo2MeasureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching, so inflate returns the layout's own root
    // rather than the parent. The parent is still passed so its layout parameters are applied to
    // the root, and the addView below then performs the attachment. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.calibration_spo2_measure_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // May throw if the inflated layout lacks any required view, after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static CalibrationSpo2MeasureFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Views are checked in the order their fields are declared, so when several are absent the
      // error names the first in this sequence, for example btnHtZoomIn before tvUserName.
      id = R.id.btnHtZoomIn;
      ImageView btnHtZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (btnHtZoomIn == null) {
        break missingId;
      }

      id = R.id.btnHtZoomOut;
      ImageView btnHtZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (btnHtZoomOut == null) {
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

      id = R.id.cvHtChartContainer;
      CardView cvHtChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvHtChartContainer == null) {
        break missingId;
      }

      id = R.id.deviceView;
      HealthDeviceWidget deviceView = ViewBindings.findChildViewById(rootView, id);
      if (deviceView == null) {
        break missingId;
      }

      id = R.id.htChart;
      LineChart htChart = ViewBindings.findChildViewById(rootView, id);
      if (htChart == null) {
        break missingId;
      }

      id = R.id.indicator;
      CustomProcessIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.lnlMeasureUser;
      LinearLayout lnlMeasureUser = ViewBindings.findChildViewById(rootView, id);
      if (lnlMeasureUser == null) {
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

      id = R.id.rcvBodyProperties;
      RecyclerView rcvBodyProperties = ViewBindings.findChildViewById(rootView, id);
      if (rcvBodyProperties == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatus;
      StatusWidget tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tvGuest;
      TextView tvGuest = ViewBindings.findChildViewById(rootView, id);
      if (tvGuest == null) {
        break missingId;
      }

      id = R.id.tvInternetStatus;
      StatusWidget tvInternetStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInternetStatus == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view. The cast assumes the layout's
      // root is a NestedScrollView; any other root type throws ClassCastException here.
      return new CalibrationSpo2MeasureFragmentBinding((NestedScrollView) rootView, btnHtZoomIn,
          btnHtZoomOut, cvChart, cvChartContainer, cvHtChartContainer, deviceView, htChart,
          indicator, linearLayout2, lnlMeasureUser, measureDataRcv, progress, rcvBodyProperties,
          tvDeviceStatus, tvGuest, tvInternetStatus, tvUserName);
    }
    // getResourceName turns the numeric id kept from the failed step into its full
    // package:type/entry name, so the message identifies the view by its layout id rather than by
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
