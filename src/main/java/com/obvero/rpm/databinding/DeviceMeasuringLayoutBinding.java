/*
 * Inflates or wraps the device-measuring card layout and collects its 22 id-bearing views into one
 * immutable holder. Both inflate overloads route into bind, and that is the only path that calls
 * the private constructor. bind looks each view up by id in a fixed order and stops at the first
 * one it cannot find. It then throws instead of returning, so a holder that exists always has
 * every field set. Callers keep the returned object and reach views through its public fields,
 * with getRoot giving the outer card.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ECGLineChartWithZoomControl;
import com.obvero.rpm.widgets.MiniProgressWidget;
import com.obvero.rpm.widgets.MultiMeasureResultWidget;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds one reference per view in the layout, resolved once at bind time so later code reads
 * fields instead of repeating id lookups.
 */
public final class DeviceMeasuringLayoutBinding implements ViewBinding {
  /**
   * The outer view of the inflated layout, exposed through getRoot rather than as a field.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LottieAnimationView animLottie;

  /**
   * Holds the same object as rootView, because bind casts the root itself rather than looking up a
   * child.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout ctrDeviceOperatorHeader;

  @NonNull
  public final CardView cvCvEcg;

  @NonNull
  public final CardView cvCvPpg;

  /**
   * cvEcg and cvPpg share one widget type, so only the ids used in bind tell them apart.
   */
  @NonNull
  public final ECGLineChartWithZoomControl cvEcg;

  @NonNull
  public final ECGLineChartWithZoomControl cvPpg;

  @NonNull
  public final ImageView imvDeviceIcon;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final LinearLayout llDeviceStatus;

  @NonNull
  public final LinearLayout llMeasuring;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final LinearLayout llScanning;

  @NonNull
  public final LinearLayout lnlDeviceWrapper;

  @NonNull
  public final MultiMeasureResultWidget measureDataRcv;

  @NonNull
  public final MiniProgressWidget progress;

  @NonNull
  public final TextView tvConnected;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvFinished;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvSearching;

  /**
   * Private, so bind is the one place that can build an instance, and it does so only after every
   * lookup has succeeded.
   */
  private DeviceMeasuringLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull LottieAnimationView animLottie, @NonNull MaterialCardView cardView,
      @NonNull ConstraintLayout ctrDeviceOperatorHeader, @NonNull CardView cvCvEcg,
      @NonNull CardView cvCvPpg, @NonNull ECGLineChartWithZoomControl cvEcg,
      @NonNull ECGLineChartWithZoomControl cvPpg, @NonNull ImageView imvDeviceIcon,
      @NonNull ImageView ivInfo, @NonNull LinearLayout llDeviceStatus,
      @NonNull LinearLayout llMeasuring, @NonNull LinearLayout llMsg,
      @NonNull LinearLayout llScanning, @NonNull LinearLayout lnlDeviceWrapper,
      @NonNull MultiMeasureResultWidget measureDataRcv, @NonNull MiniProgressWidget progress,
      @NonNull TextView tvConnected, @NonNull TextView tvDeviceName, @NonNull TextView tvFinished,
      @NonNull TextView tvMacAddress, @NonNull TextView tvMsg, @NonNull TextView tvSearching) {
    this.rootView = rootView;
    this.animLottie = animLottie;
    this.cardView = cardView;
    this.ctrDeviceOperatorHeader = ctrDeviceOperatorHeader;
    this.cvCvEcg = cvCvEcg;
    this.cvCvPpg = cvCvPpg;
    this.cvEcg = cvEcg;
    this.cvPpg = cvPpg;
    this.imvDeviceIcon = imvDeviceIcon;
    this.ivInfo = ivInfo;
    this.llDeviceStatus = llDeviceStatus;
    this.llMeasuring = llMeasuring;
    this.llMsg = llMsg;
    this.llScanning = llScanning;
    this.lnlDeviceWrapper = lnlDeviceWrapper;
    this.measureDataRcv = measureDataRcv;
    this.progress = progress;
    this.tvConnected = tvConnected;
    this.tvDeviceName = tvDeviceName;
    this.tvFinished = tvFinished;
    this.tvMacAddress = tvMacAddress;
    this.tvMsg = tvMsg;
    this.tvSearching = tvSearching;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceMeasuringLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater has nothing to resolve the root's layout_ attributes
    // against, so they are not applied to the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceMeasuringLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it; attaching is
    // done separately below so that the root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.device_measuring_layout, parent, false);
    // A true attachToParent needs a non-null parent, otherwise the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceMeasuringLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any break in this labelled block skips the return and lands on the throw, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.animLottie;
      // The lookup is generic, so a view with this id but a different class fails the assignment
      // with ClassCastException, not with the missing-view error.
      LottieAnimationView animLottie = ViewBindings.findChildViewById(rootView, id);
      if (animLottie == null) {
        break missingId;
      }

      // The root is taken as the card directly; a layout whose root is not a MaterialCardView
      // fails here with ClassCastException.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.ctrDeviceOperatorHeader;
      ConstraintLayout ctrDeviceOperatorHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctrDeviceOperatorHeader == null) {
        break missingId;
      }

      id = R.id.cv_cvEcg;
      CardView cvCvEcg = ViewBindings.findChildViewById(rootView, id);
      if (cvCvEcg == null) {
        break missingId;
      }

      id = R.id.cv_cvPpg;
      CardView cvCvPpg = ViewBindings.findChildViewById(rootView, id);
      if (cvCvPpg == null) {
        break missingId;
      }

      id = R.id.cvEcg;
      ECGLineChartWithZoomControl cvEcg = ViewBindings.findChildViewById(rootView, id);
      if (cvEcg == null) {
        break missingId;
      }

      id = R.id.cvPpg;
      ECGLineChartWithZoomControl cvPpg = ViewBindings.findChildViewById(rootView, id);
      if (cvPpg == null) {
        break missingId;
      }

      id = R.id.imvDeviceIcon;
      ImageView imvDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvDeviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ll_device_status;
      LinearLayout llDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceStatus == null) {
        break missingId;
      }

      id = R.id.ll_measuring;
      LinearLayout llMeasuring = ViewBindings.findChildViewById(rootView, id);
      if (llMeasuring == null) {
        break missingId;
      }

      id = R.id.ll_msg;
      LinearLayout llMsg = ViewBindings.findChildViewById(rootView, id);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.ll_scanning;
      LinearLayout llScanning = ViewBindings.findChildViewById(rootView, id);
      if (llScanning == null) {
        break missingId;
      }

      id = R.id.lnlDeviceWrapper;
      LinearLayout lnlDeviceWrapper = ViewBindings.findChildViewById(rootView, id);
      if (lnlDeviceWrapper == null) {
        break missingId;
      }

      id = R.id.measureDataRcv;
      MultiMeasureResultWidget measureDataRcv = ViewBindings.findChildViewById(rootView, id);
      if (measureDataRcv == null) {
        break missingId;
      }

      id = R.id.progress;
      MiniProgressWidget progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_connected;
      TextView tvConnected = ViewBindings.findChildViewById(rootView, id);
      if (tvConnected == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_finished;
      TextView tvFinished = ViewBindings.findChildViewById(rootView, id);
      if (tvFinished == null) {
        break missingId;
      }

      id = R.id.tv_mac_address;
      TextView tvMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAddress == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_searching;
      TextView tvSearching = ViewBindings.findChildViewById(rootView, id);
      if (tvSearching == null) {
        break missingId;
      }

      // Reached only when all 21 child lookups returned non-null; the root is cast again and
      // passed both as rootView and as cardView.
      return new DeviceMeasuringLayoutBinding((MaterialCardView) rootView, animLottie, cardView,
          ctrDeviceOperatorHeader, cvCvEcg, cvCvPpg, cvEcg, cvPpg, imvDeviceIcon, ivInfo,
          llDeviceStatus, llMeasuring, llMsg, llScanning, lnlDeviceWrapper, measureDataRcv, progress,
          tvConnected, tvDeviceName, tvFinished, tvMacAddress, tvMsg, tvSearching);
    }
    // For example, if tv_msg is absent, id still equals R.id.tv_msg and the message ends with a
    // name of the form package:id/tv_msg.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here is what lets every public field be declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
