/*
 * Binds the fragment_calibration_holter layout, rooted in a NestedScrollView, to nine typed final
 * fields, one for each required child view. The inflate overloads build the view tree and delegate
 * to bind. bind resolves every child by id and either returns a fully populated binding or throws,
 * so no field of a returned instance is null. Both the single-argument inflate and the
 * three-argument form end in that same bind call.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.ui.custom.CustomProcessIndicator;
import com.obvero.rpm.widgets.ECGLineChartWithZoomControl;
import com.obvero.rpm.widgets.HealthDeviceWidget;
import com.obvero.rpm.widgets.MeasureResultWidget;
import com.obvero.rpm.widgets.ProgressWidget;
import com.obvero.rpm.widgets.StatusWidget;

public final class FragmentCalibrationHolterBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView cvChartContainer;

  @NonNull
  public final ECGLineChartWithZoomControl cvPpg;

  @NonNull
  public final HealthDeviceWidget deviceView;

  @NonNull
  public final CustomProcessIndicator indicator;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final MeasureResultWidget measureDataRcv;

  @NonNull
  public final ProgressWidget progress;

  @NonNull
  public final StatusWidget tvDeviceStatus;

  @NonNull
  public final StatusWidget tvInternetStatus;

  private FragmentCalibrationHolterBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView cvChartContainer, @NonNull ECGLineChartWithZoomControl cvPpg,
      @NonNull HealthDeviceWidget deviceView, @NonNull CustomProcessIndicator indicator,
      @NonNull LinearLayout linearLayout2, @NonNull MeasureResultWidget measureDataRcv,
      @NonNull ProgressWidget progress, @NonNull StatusWidget tvDeviceStatus,
      @NonNull StatusWidget tvInternetStatus) {
    this.rootView = rootView;
    this.cvChartContainer = cvChartContainer;
    this.cvPpg = cvPpg;
    this.deviceView = deviceView;
    this.indicator = indicator;
    this.linearLayout2 = linearLayout2;
    this.measureDataRcv = measureDataRcv;
    this.progress = progress;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvInternetStatus = tvInternetStatus;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalibrationHolterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout parameters from a container, and it is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalibrationHolterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps attaching under this method's control,
    // while parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_calibration_holter, parent, false);
    if (attachToParent) {
      // This needs a non-null parent: with attachToParent true and parent null, this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalibrationHolterBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in 'id'.
    int id;
    // Lookups run in field order and stop at the first absent view. For example, if
    // cvChartContainer and cvPpg exist but deviceView does not, the block breaks with id equal to
    // R.id.deviceView and the later six views are never searched.
    missingId: {
      id = R.id.cvChartContainer;
      CardView cvChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvChartContainer == null) {
        break missingId;
      }

      id = R.id.cvPpg;
      ECGLineChartWithZoomControl cvPpg = ViewBindings.findChildViewById(rootView, id);
      if (cvPpg == null) {
        break missingId;
      }

      id = R.id.deviceView;
      HealthDeviceWidget deviceView = ViewBindings.findChildViewById(rootView, id);
      if (deviceView == null) {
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

      id = R.id.tvInternetStatus;
      StatusWidget tvInternetStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInternetStatus == null) {
        break missingId;
      }

      // This is reached only when all nine lookups returned non-null, and the cast requires the
      // root passed to bind to be a NestedScrollView.
      return new FragmentCalibrationHolterBinding((NestedScrollView) rootView, cvChartContainer,
          cvPpg, deviceView, indicator, linearLayout2, measureDataRcv, progress, tvDeviceStatus,
          tvInternetStatus);
    }
    // getResourceName turns the stored integer id into a name of the form package:id/entry, so the
    // message names the missing view. For example, it ends in id/tvInternetStatus when only the
    // last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
