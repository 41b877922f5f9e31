/*
 * Wraps the scanned-device card layout so its parts can be reached as typed fields. `inflate`
 * expands `R.layout.item_scan_device` and passes the root to `bind`. `bind` casts the root to
 * `MaterialCardView`, then resolves eight child views by ID in a fixed order before calling the
 * private constructor. Any instance therefore has every field non-null, because `bind` either
 * finds all views or throws.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemScanDeviceBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the root card itself, not a child found by ID, so it is the same object `getRoot`
   * returns.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imvDeviceIcon;

  @NonNull
  public final ImageView ivDeviceStatus;

  @NonNull
  public final LinearLayout lnlContainer;

  @NonNull
  public final LinearLayout lnlDeviceScan;

  @NonNull
  public final TextView tvDeviceDescription;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvHwid;

  @NonNull
  public final TextView tvRssi;

  private ItemScanDeviceBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView imvDeviceIcon,
      @NonNull ImageView ivDeviceStatus, @NonNull LinearLayout lnlContainer,
      @NonNull LinearLayout lnlDeviceScan, @NonNull TextView tvDeviceDescription,
      @NonNull TextView tvDeviceName, @NonNull TextView tvHwid, @NonNull TextView tvRssi) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imvDeviceIcon = imvDeviceIcon;
    this.ivDeviceStatus = ivDeviceStatus;
    this.lnlContainer = lnlContainer;
    this.lnlDeviceScan = lnlDeviceScan;
    this.tvDeviceDescription = tvDeviceDescription;
    this.tvDeviceName = tvDeviceName;
    this.tvHwid = tvHwid;
    this.tvRssi = tvRssi;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here whatever `attachToParent` says, so the parent only shapes layout
    // params; attaching happens through `addView` below, which throws if `attachToParent` is true
    // and the parent is null.
    View root = inflater.inflate(R.layout.item_scan_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in `id` first, so breaking out leaves `id` naming the first
    // missing view. Example: the icon, status image, both layouts, description and name are all
    // found but `tvHwid` is absent. The message then names `tvHwid`, and `tvRssi` is never looked
    // up.
    missingId: {
      // The root is cast before any lookup, so a root that is not a `MaterialCardView` fails at
      // once with `ClassCastException` rather than a missing-ID error.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.imvDeviceIcon;
      ImageView imvDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvDeviceIcon == null) {
        break missingId;
      }

      id = R.id.ivDeviceStatus;
      ImageView ivDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceStatus == null) {
        break missingId;
      }

      id = R.id.lnlContainer;
      LinearLayout lnlContainer = ViewBindings.findChildViewById(rootView, id);
      if (lnlContainer == null) {
        break missingId;
      }

      id = R.id.lnlDeviceScan;
      LinearLayout lnlDeviceScan = ViewBindings.findChildViewById(rootView, id);
      if (lnlDeviceScan == null) {
        break missingId;
      }

      id = R.id.tvDeviceDescription;
      TextView tvDeviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDescription == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvHwid;
      TextView tvHwid = ViewBindings.findChildViewById(rootView, id);
      if (tvHwid == null) {
        break missingId;
      }

      id = R.id.tvRssi;
      TextView tvRssi = ViewBindings.findChildViewById(rootView, id);
      if (tvRssi == null) {
        break missingId;
      }

      return new ItemScanDeviceBinding((MaterialCardView) rootView, cardView, imvDeviceIcon,
          ivDeviceStatus, lnlContainer, lnlDeviceScan, tvDeviceDescription, tvDeviceName, tvHwid,
          tvRssi);
    }
    // Only a break reaches this point; the numeric ID becomes its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
