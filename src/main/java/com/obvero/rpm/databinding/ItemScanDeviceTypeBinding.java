/*
 * Wraps the device-type row layout: a `ConstraintLayout` root holding two images and a description
 * text. `inflate` expands `R.layout.item_scan_device_type` and hands the root to `bind`. `bind`
 * resolves the children by ID and builds the instance only when all are present. Otherwise it
 * throws a `NullPointerException` naming the first missing ID.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class ItemScanDeviceTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIconType;

  @NonNull
  public final ImageView ivNarrow;

  /**
   * Not a separate child: `bind` stores the cast root here, so this equals `getRoot()`.
   */
  @NonNull
  public final ConstraintLayout lnlContainer;

  @NonNull
  public final TextView tvDeviceDescription;

  private ItemScanDeviceTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIconType, @NonNull ImageView ivNarrow,
      @NonNull ConstraintLayout lnlContainer, @NonNull TextView tvDeviceDescription) {
    this.rootView = rootView;
    this.ivIconType = ivIconType;
    this.ivNarrow = ivNarrow;
    this.lnlContainer = lnlContainer;
    this.tvDeviceDescription = tvDeviceDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanDeviceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed regardless of `attachToParent`; the parent only provides layout params, and
    // `addView` below attaches, throwing if the parent is null.
    View root = inflater.inflate(R.layout.item_scan_device_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanDeviceTypeBinding bind(@NonNull View rootView) {
    int id;
    // `id` is assigned before each lookup so a break reports the first gap. Example:
    // `iv_icon_type` is found but `iv_narrow` is not, so the message names `iv_narrow` and the
    // description is never looked up.
    missingId: {
      id = R.id.iv_icon_type;
      ImageView ivIconType = ViewBindings.findChildViewById(rootView, id);
      if (ivIconType == null) {
        break missingId;
      }

      id = R.id.iv_narrow;
      ImageView ivNarrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNarrow == null) {
        break missingId;
      }

      // The cast follows both image lookups, so a missing image is reported ahead of a wrong root
      // type, which would throw `ClassCastException` here.
      ConstraintLayout lnlContainer = (ConstraintLayout) rootView;

      id = R.id.tvDeviceDescription;
      TextView tvDeviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDescription == null) {
        break missingId;
      }

      return new ItemScanDeviceTypeBinding((ConstraintLayout) rootView, ivIconType, ivNarrow,
          lnlContainer, tvDeviceDescription);
    }
    // Reached only after a break; the resource name makes the message identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
