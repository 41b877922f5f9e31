/*
 * Binds the temperature measurement layout to six typed child views and its LinearLayout root.
 * inflate loads fragment_measure_temperature and passes the root to bind. bind checks each id in
 * turn and builds the object only when every view is present; otherwise it throws a
 * NullPointerException that names the first missing id. The result is immutable, and getRoot
 * returns the root bind started from.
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

public final class FragmentMeasureTemperatureBinding implements ViewBinding {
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
   * Called only from bind once all six lookups have succeeded, so no field is ever null.
   */
  private FragmentMeasureTemperatureBinding(@NonNull LinearLayout rootView,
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
  public static FragmentMeasureTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, leaving the returned root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeasureTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the root itself comes back. addView attaches it only when asked, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_measure_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeasureTemperatureBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.button_groups;
      // Lookups run from button_groups to tvDeviceStatus; this order decides which id is reported
      // when several are missing.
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

      // The cast requires a LinearLayout root element; another type fails with ClassCastException
      // instead of the missing-view error.
      return new FragmentMeasureTemperatureBinding((LinearLayout) rootView, buttonGroups,
          deviceView, linearLayout2, measureDataRcv, progress, tvDeviceStatus);
    }
    // If progress were missing, id would hold R.id.progress, tvDeviceStatus would not be searched,
    // and the message would end with package:id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
