/*
 * Binds the glucose measurement layout to typed fields: seven required child views plus the
 * LinearLayout root. inflate loads fragment_measure_glucose and forwards the root to bind. bind
 * searches below that root for each id in a fixed order and builds the object only once all are
 * found. Callers holding an inflated view can call bind alone. Afterward the fields are fixed, and
 * getRoot hands back the root.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public final class FragmentMeasureGlucoseBinding implements ViewBinding {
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
   * tvGlucoseState is the last id checked, so it is reported only when every earlier view is
   * present.
   */
  @NonNull
  public final TextView tvGlucoseState;

  private FragmentMeasureGlucoseBinding(@NonNull LinearLayout rootView,
      @NonNull MeasureButtonWidget buttonGroups, @NonNull HealthDeviceWidget deviceView,
      @NonNull LinearLayout linearLayout2, @NonNull MeasureResultWidget measureDataRcv,
      @NonNull ProgressWidget progress, @NonNull StatusWidget tvDeviceStatus,
      @NonNull TextView tvGlucoseState) {
    this.rootView = rootView;
    this.buttonGroups = buttonGroups;
    this.deviceView = deviceView;
    this.linearLayout2 = linearLayout2;
    this.measureDataRcv = measureDataRcv;
    this.progress = progress;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvGlucoseState = tvGlucoseState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeasureGlucoseBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, leaving the caller to add getRoot
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeasureGlucoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is hard-wired to false so inflate returns the inflated root itself; adding it to
    // parent afterward keeps that return value while still attaching. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_measure_glucose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeasureGlucoseBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.button_groups;
      // findChildViewById looks below rootView, not at rootView itself, so a root carrying one of
      // these ids would not satisfy the lookup.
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

      id = R.id.tvGlucoseState;
      TextView tvGlucoseState = ViewBindings.findChildViewById(rootView, id);
      if (tvGlucoseState == null) {
        break missingId;
      }

      // The LinearLayout cast requires the layout's root element to be a LinearLayout.
      return new FragmentMeasureGlucoseBinding((LinearLayout) rootView, buttonGroups, deviceView,
          linearLayout2, measureDataRcv, progress, tvDeviceStatus, tvGlucoseState);
    }
    // Example: with measureDataRcv missing, the break leaves id at R.id.measureDataRcv and
    // progress and the rest are skipped. getResourceName turns the int into a readable
    // package:id/measureDataRcv for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
