/*
 * Wraps the auto-pilot fragment layout: a ConstraintLayout root with nineteen named children,
 * among them a Lottie animation, two buttons, two cards, several containers, a scroll view, two
 * device lists and many text views. The inflate overloads build the layout and pass its root to
 * bind, which looks up the nineteen views one by one in field order and stops at the first one
 * absent. Only when all nineteen are present does bind build the binding, so every public field is
 * non-null for the life of the object. Callers reach the root through getRoot and the children
 * through the fields.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ExtendRecyclerView;
import com.google.android.material.button.MaterialButton;

public final class FragmentAutoPilotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LottieAnimationView, so the layout must declare this id with a view of that type or a
   * subclass.
   */
  @NonNull
  public final LottieAnimationView animLottie;

  /**
   * Found under the XML id btn_close, not under btnClose; several fields here map from snake-case
   * ids.
   */
  @NonNull
  public final MaterialButton btnClose;

  /**
   * Two separate CardViews, cvBleWarning and cvTop, each found by its own id; neither is the root.
   */
  @NonNull
  public final CardView cvBleWarning;

  @NonNull
  public final CardView cvTop;

  @NonNull
  public final ImageView iconView;

  /**
   * A ConstraintLayout nested inside the root, not rootView, though both share the type.
   */
  @NonNull
  public final ConstraintLayout lnlNoDeviceFound;

  @NonNull
  public final LinearLayout lnlRetry;

  @NonNull
  public final LinearLayout lnlScanning;

  /**
   * A NestedScrollView inside the root, found by main_view; it is a child, not the root returned
   * by getRoot.
   */
  @NonNull
  public final NestedScrollView mainView;

  /**
   * rcvDevices and rcvDoneDevices are both ExtendRecyclerViews, told apart only by their ids
   * rcvDevices and rcvDoneDevices.
   */
  @NonNull
  public final ExtendRecyclerView rcvDevices;

  @NonNull
  public final ExtendRecyclerView rcvDoneDevices;

  @NonNull
  public final TextView tvAddedDevicesLabel;

  @NonNull
  public final TextView tvAlertMessage;

  @NonNull
  public final TextView tvBluetoothMessage;

  @NonNull
  public final TextView tvDoneDevicesLabel;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Typed MaterialButton in spite of its prefix, so the view under tvTurnOn must be a
   * MaterialButton.
   */
  @NonNull
  public final MaterialButton tvTurnOn;

  /**
   * Takes the root plus the nineteen children in the same order in which bind looks them up; a
   * change to the field list must keep the two orders in step.
   */
  private FragmentAutoPilotBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animLottie, @NonNull MaterialButton btnClose,
      @NonNull CardView cvBleWarning, @NonNull CardView cvTop, @NonNull ImageView iconView,
      @NonNull ConstraintLayout lnlNoDeviceFound, @NonNull LinearLayout lnlRetry,
      @NonNull LinearLayout lnlScanning, @NonNull NestedScrollView mainView,
      @NonNull ExtendRecyclerView rcvDevices, @NonNull ExtendRecyclerView rcvDoneDevices,
      @NonNull TextView tvAddedDevicesLabel, @NonNull TextView tvAlertMessage,
      @NonNull TextView tvBluetoothMessage, @NonNull TextView tvDoneDevicesLabel,
      @NonNull TextView tvDuration, @NonNull TextView tvEmptyTitle, @NonNull TextView tvSubTitle,
      @NonNull MaterialButton tvTurnOn) {
    this.rootView = rootView;
    this.animLottie = animLottie;
    this.btnClose = btnClose;
    this.cvBleWarning = cvBleWarning;
    this.cvTop = cvTop;
    this.iconView = iconView;
    this.lnlNoDeviceFound = lnlNoDeviceFound;
    this.lnlRetry = lnlRetry;
    this.lnlScanning = lnlScanning;
    this.mainView = mainView;
    this.rcvDevices = rcvDevices;
    this.rcvDoneDevices = rcvDoneDevices;
    this.tvAddedDevicesLabel = tvAddedDevicesLabel;
    this.tvAlertMessage = tvAlertMessage;
    this.tvBluetoothMessage = tvBluetoothMessage;
    this.tvDoneDevicesLabel = tvDoneDevicesLabel;
    this.tvDuration = tvDuration;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTurnOn = tvTurnOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoPilotBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the root's layout params unset until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoPilotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches with addView, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_auto_pilot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoPilotBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // Each of the nineteen lookups sets id first, so when a break leaves the block, id names the
      // view that was missing.
      id = R.id.animLottie;
      LottieAnimationView animLottie = ViewBindings.findChildViewById(rootView, id);
      if (animLottie == null) {
        break missingId;
      }

      id = R.id.btn_close;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cv_ble_warning;
      CardView cvBleWarning = ViewBindings.findChildViewById(rootView, id);
      if (cvBleWarning == null) {
        break missingId;
      }

      id = R.id.cv_top;
      CardView cvTop = ViewBindings.findChildViewById(rootView, id);
      if (cvTop == null) {
        break missingId;
      }

      // The id is icon_view for the iconView field.
      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.lnlNoDeviceFound;
      ConstraintLayout lnlNoDeviceFound = ViewBindings.findChildViewById(rootView, id);
      if (lnlNoDeviceFound == null) {
        break missingId;
      }

      id = R.id.lnlRetry;
      LinearLayout lnlRetry = ViewBindings.findChildViewById(rootView, id);
      if (lnlRetry == null) {
        break missingId;
      }

      id = R.id.lnlScanning;
      LinearLayout lnlScanning = ViewBindings.findChildViewById(rootView, id);
      if (lnlScanning == null) {
        break missingId;
      }

      // The id is main_view for the mainView field.
      id = R.id.main_view;
      NestedScrollView mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.rcvDevices;
      ExtendRecyclerView rcvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rcvDevices == null) {
        break missingId;
      }

      id = R.id.rcvDoneDevices;
      ExtendRecyclerView rcvDoneDevices = ViewBindings.findChildViewById(rootView, id);
      if (rcvDoneDevices == null) {
        break missingId;
      }

      id = R.id.tvAddedDevicesLabel;
      TextView tvAddedDevicesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddedDevicesLabel == null) {
        break missingId;
      }

      id = R.id.tvAlertMessage;
      TextView tvAlertMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertMessage == null) {
        break missingId;
      }

      id = R.id.tvBluetoothMessage;
      TextView tvBluetoothMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothMessage == null) {
        break missingId;
      }

      id = R.id.tvDoneDevicesLabel;
      TextView tvDoneDevicesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDoneDevicesLabel == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The id tv_empty_title maps to tvEmptyTitle, and the next one, tv_subTitle, mixes both
      // styles; these ids must match the layout exactly.
      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_subTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTurnOn;
      MaterialButton tvTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnOn == null) {
        break missingId;
      }

      // The root cast runs only after all nineteen lookups succeed; a root of another type throws
      // ClassCastException rather than the missing-view exception.
      return new FragmentAutoPilotBinding((ConstraintLayout) rootView, animLottie, btnClose,
          cvBleWarning, cvTop, iconView, lnlNoDeviceFound, lnlRetry, lnlScanning, mainView,
          rcvDevices, rcvDoneDevices, tvAddedDevicesLabel, tvAlertMessage, tvBluetoothMessage,
          tvDoneDevicesLabel, tvDuration, tvEmptyTitle, tvSubTitle, tvTurnOn);
    }
    // Example: if the first eight views are found but main_view is not, id holds R.id.main_view,
    // the message names that entry, and the ten lookups after it never run, so later missing views
    // show up only once this one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
