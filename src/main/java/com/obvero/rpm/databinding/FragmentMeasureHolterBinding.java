/*
 * Binds the Holter measurement layout, which holds two charts of the same widget type, cvEcg and
 * cvPpg, beside the device, status, progress, button and result views. inflate loads
 * fragment_measure_holter and passes the root to bind, which resolves each required id in order
 * and only then calls the private constructor. Any missing view aborts with a NullPointerException
 * naming it, so no partly filled instance exists.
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
import com.obvero.rpm.widgets.ECGLineChartWithZoomControl;
import com.obvero.rpm.widgets.HealthDeviceWidget;
import com.obvero.rpm.widgets.MeasureButtonWidget;
import com.obvero.rpm.widgets.MeasureResultWidget;
import com.obvero.rpm.widgets.ProgressWidget;
import com.obvero.rpm.widgets.StatusWidget;

public final class FragmentMeasureHolterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MeasureButtonWidget buttonGroups;

  /**
   * cvEcg and cvPpg share a type, so the compiler cannot catch them being swapped; each is tied
   * only to its own id in bind.
   */
  @NonNull
  public final ECGLineChartWithZoomControl cvEcg;

  @NonNull
  public final ECGLineChartWithZoomControl cvPpg;

  @NonNull
  public final HealthDeviceWidget deviceView;

  @NonNull
  public final MeasureResultWidget measureDataRcv;

  @NonNull
  public final ProgressWidget progress;

  @NonNull
  public final StatusWidget tvDeviceStatus;

  /**
   * Arguments are positional and cvEcg precedes cvPpg; the call in bind must keep that order.
   */
  private FragmentMeasureHolterBinding(@NonNull LinearLayout rootView,
      @NonNull MeasureButtonWidget buttonGroups, @NonNull ECGLineChartWithZoomControl cvEcg,
      @NonNull ECGLineChartWithZoomControl cvPpg, @NonNull HealthDeviceWidget deviceView,
      @NonNull MeasureResultWidget measureDataRcv, @NonNull ProgressWidget progress,
      @NonNull StatusWidget tvDeviceStatus) {
    this.rootView = rootView;
    this.buttonGroups = buttonGroups;
    this.cvEcg = cvEcg;
    this.cvPpg = cvPpg;
    this.deviceView = deviceView;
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
  public static FragmentMeasureHolterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attach false; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeasureHolterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the root rather than the parent because attach is false here. addView then performs
    // the attachment when requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_measure_holter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeasureHolterBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.button_groups;
      MeasureButtonWidget buttonGroups = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroups == null) {
        break missingId;
      }

      id = R.id.cvEcg;
      ECGLineChartWithZoomControl cvEcg = ViewBindings.findChildViewById(rootView, id);
      if (cvEcg == null) {
        break missingId;
      }

      // Reached only if cvEcg was found, so a layout missing both charts reports cvEcg.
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

      // Here every local is non-null. The cast to LinearLayout fails with ClassCastException if
      // the layout root is some other view type.
      return new FragmentMeasureHolterBinding((LinearLayout) rootView, buttonGroups, cvEcg, cvPpg,
          deviceView, measureDataRcv, progress, tvDeviceStatus);
    }
    // id is whatever the last assignment set before the break, which is the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
