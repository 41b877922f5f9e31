/*
 * Binds the scale measurement layout, which adds lnlMeasureUser, tvGuest and tvUserName to the
 * device, status, progress, button and result views, nine required children in all. inflate loads
 * fragment_measure_scale without attaching it, optionally adds it to a parent, then hands it to
 * bind. bind searches for each id in a fixed order and builds the object only when all nine exist;
 * otherwise it throws with the missing id's name. Fields never change after construction.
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

public final class FragmentMeasureScaleBinding implements ViewBinding {
  /**
   * The root is stored privately and returned by getRoot, typed as LinearLayout because bind casts
   * to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MeasureButtonWidget buttonGroups;

  @NonNull
  public final HealthDeviceWidget deviceView;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * lnlMeasureUser and linearLayout2 have the same type; bind ties each to its own id, and the
   * constructor receives them in that order.
   */
  @NonNull
  public final LinearLayout lnlMeasureUser;

  @NonNull
  public final MeasureResultWidget measureDataRcv;

  @NonNull
  public final ProgressWidget progress;

  @NonNull
  public final StatusWidget tvDeviceStatus;

  @NonNull
  public final TextView tvGuest;

  @NonNull
  public final TextView tvUserName;

  /**
   * Ten arguments, root first and the rest in bind's lookup order. Adjacent parameters of the same
   * type, the two LinearLayouts and the two TextViews, would still compile if swapped.
   */
  private FragmentMeasureScaleBinding(@NonNull LinearLayout rootView,
      @NonNull MeasureButtonWidget buttonGroups, @NonNull HealthDeviceWidget deviceView,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout lnlMeasureUser,
      @NonNull MeasureResultWidget measureDataRcv, @NonNull ProgressWidget progress,
      @NonNull StatusWidget tvDeviceStatus, @NonNull TextView tvGuest,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.buttonGroups = buttonGroups;
    this.deviceView = deviceView;
    this.linearLayout2 = linearLayout2;
    this.lnlMeasureUser = lnlMeasureUser;
    this.measureDataRcv = measureDataRcv;
    this.progress = progress;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvGuest = tvGuest;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeasureScaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so attachToParent is false and addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeasureScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate's own attach flag stays false so the returned view is the layout root. parent is
    // still given so layout params fit it, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_measure_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeasureScaleBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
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
      ProgressWidget progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatus;
      StatusWidget tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      // tvGuest is checked before tvUserName, so if both are absent the error names tvGuest.
      id = R.id.tvGuest;
      TextView tvGuest = ViewBindings.findChildViewById(rootView, id);
      if (tvGuest == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Only reachable after all nine lookups succeed; the LinearLayout cast throws
      // ClassCastException for another root type.
      return new FragmentMeasureScaleBinding((LinearLayout) rootView, buttonGroups, deviceView,
          linearLayout2, lnlMeasureUser, measureDataRcv, progress, tvDeviceStatus, tvGuest,
          tvUserName);
    }
    // For example, a missing lnlMeasureUser leaves id at R.id.lnlMeasureUser, and getResourceName
    // yields a string of the form package:id/lnlMeasureUser for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
