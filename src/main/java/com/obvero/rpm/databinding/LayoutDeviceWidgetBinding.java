/*
 * Binds the layout_device_widget layout, a LinearLayout with a device icon and four text views, to
 * typed fields. The inflate overloads build the tree and call bind on its root. bind looks up the
 * children in a fixed order and treats the root itself as lnlContainer. A missing child ends in a
 * NullPointerException naming the first absent id, and a root of another type ends in
 * ClassCastException. It has the same icon, container and description ids as the small widget
 * binding, plus name, tvHwid and last-update text views.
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

public final class LayoutDeviceWidgetBinding implements ViewBinding {
  /**
   * Shares its instance with lnlContainer, because the root is the container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvDeviceIcon;

  @NonNull
  public final LinearLayout lnlContainer;

  @NonNull
  public final TextView tvDeviceDescription;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvHwid;

  @NonNull
  public final TextView tvLastUpdate;

  private LayoutDeviceWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvDeviceIcon, @NonNull LinearLayout lnlContainer,
      @NonNull TextView tvDeviceDescription, @NonNull TextView tvDeviceName, @NonNull TextView tvHwid,
      @NonNull TextView tvLastUpdate) {
    this.rootView = rootView;
    this.imvDeviceIcon = imvDeviceIcon;
    this.lnlContainer = lnlContainer;
    this.tvDeviceDescription = tvDeviceDescription;
    this.tvDeviceName = tvDeviceName;
    this.tvHwid = tvHwid;
    this.tvLastUpdate = tvLastUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent shapes the layout params, but attaching is done by addView so bind still
    // gets the layout's root. attachToParent true requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_device_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks run in this order: icon, then root cast, then description, name, tvHwid and
      // last update. When several are missing, the earliest one is reported.
      id = R.id.imvDeviceIcon;
      ImageView imvDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvDeviceIcon == null) {
        break missingId;
      }

      // The cast comes after the icon lookup, so a missing icon is reported before a wrong root
      // type.
      LinearLayout lnlContainer = (LinearLayout) rootView;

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

      // The field tvHwid keeps the layout's id name as it stands, so a rename in the layout must
      // be matched here.
      id = R.id.tvHwid;
      TextView tvHwid = ViewBindings.findChildViewById(rootView, id);
      if (tvHwid == null) {
        break missingId;
      }

      id = R.id.tvLastUpdate;
      TextView tvLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdate == null) {
        break missingId;
      }

      return new LayoutDeviceWidgetBinding((LinearLayout) rootView, imvDeviceIcon, lnlContainer,
          tvDeviceDescription, tvDeviceName, tvHwid, tvLastUpdate);
    }
    // For example, with tvDeviceName and tvLastUpdate both absent, the break happens at
    // tvDeviceName, and that id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
