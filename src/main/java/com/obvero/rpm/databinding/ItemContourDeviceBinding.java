/*
 * Holds direct references to the views of a device row built from R.layout.item_contour_device, so
 * callers reach them as fields instead of searching the view tree. Either inflate builds the
 * layout and hands its root to bind, or a caller passes an existing root straight to bind. bind
 * looks up each required child by id, and if one is absent it stops at that child and throws with
 * its resource name. Otherwise it gives all the views to the private constructor, so every
 * instance holds only non-null views.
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

public final class ItemContourDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvDeviceIcon;

  @NonNull
  public final ImageView ivSyncNow;

  /**
   * This is not a separate child view: bind fills it with the root itself, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final LinearLayout lnlContainer;

  @NonNull
  public final LinearLayout lnlSyncNow;

  @NonNull
  public final TextView tvDeviceDescription;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvHwid;

  /**
   * The constructor is private, so bind is the only way to create an instance, and that keeps
   * every field pointing at a view that was actually found.
   */
  private ItemContourDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvDeviceIcon, @NonNull ImageView ivSyncNow,
      @NonNull LinearLayout lnlContainer, @NonNull LinearLayout lnlSyncNow,
      @NonNull TextView tvDeviceDescription, @NonNull TextView tvDeviceName,
      @NonNull TextView tvHwid) {
    this.rootView = rootView;
    this.imvDeviceIcon = imvDeviceIcon;
    this.ivSyncNow = ivSyncNow;
    this.lnlContainer = lnlContainer;
    this.lnlSyncNow = lnlSyncNow;
    this.tvDeviceDescription = tvDeviceDescription;
    this.tvDeviceName = tvDeviceName;
    this.tvHwid = tvHwid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContourDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater has no parent from which to build layout params for the
    // root, and the root's layout attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContourDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only shapes the root's layout params
    // and the add happens in the next step. attachToParent true therefore needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_contour_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContourDeviceBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imv_device_icon;
      ImageView imvDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvDeviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_sync_now;
      ImageView ivSyncNow = ViewBindings.findChildViewById(rootView, id);
      if (ivSyncNow == null) {
        break missingId;
      }

      // lnlContainer is taken from the root by a cast rather than found by an id lookup. If the
      // root is not a LinearLayout, this throws ClassCastException.
      LinearLayout lnlContainer = (LinearLayout) rootView;

      id = R.id.lnl_sync_now;
      LinearLayout lnlSyncNow = ViewBindings.findChildViewById(rootView, id);
      if (lnlSyncNow == null) {
        break missingId;
      }

      id = R.id.tv_device_description;
      TextView tvDeviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDescription == null) {
        break missingId;
      }

      id = R.id.tv_deviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_hwid;
      TextView tvHwid = ViewBindings.findChildViewById(rootView, id);
      if (tvHwid == null) {
        break missingId;
      }

      return new ItemContourDeviceBinding((LinearLayout) rootView, imvDeviceIcon, ivSyncNow,
          lnlContainer, lnlSyncNow, tvDeviceDescription, tvDeviceName, tvHwid);
    }
    // id still holds the id that failed. For example, a row that has every view except tv_hwid
    // reaches here with id equal to R.id.tv_hwid, and the message ends with that id's full name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
