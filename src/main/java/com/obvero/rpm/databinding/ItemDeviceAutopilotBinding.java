/*
 * Binds a device card whose MaterialCardView root holds an icon, a container and three text views,
 * all built from R.layout.item_device_autopilot. inflate creates the layout and passes its root to
 * bind. bind casts the root, then looks up each child by id in a fixed order. The first lookup
 * that fails ends the search with an exception naming that id. When every lookup succeeds, the
 * private constructor receives all the views, so callers can rely on every field being non-null.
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

public final class ItemDeviceAutopilotBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the card root itself and not a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final MaterialCardView cardView;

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

  /**
   * The constructor is private, so bind is the only way to create an instance.
   */
  private ItemDeviceAutopilotBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView imvDeviceIcon,
      @NonNull LinearLayout lnlContainer, @NonNull TextView tvDeviceDescription,
      @NonNull TextView tvDeviceName, @NonNull TextView tvHwid) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imvDeviceIcon = imvDeviceIcon;
    this.lnlContainer = lnlContainer;
    this.tvDeviceDescription = tvDeviceDescription;
    this.tvDeviceName = tvDeviceName;
    this.tvHwid = tvHwid;
  }

  /**
   * getRoot returns the narrowed MaterialCardView type, so callers can use card methods without a
   * cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceAutopilotBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, so its XML layout
    // attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceAutopilotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; the attach happens through addView below. Passing
    // attachToParent as true with a null parent therefore fails at that call.
    View root = inflater.inflate(R.layout.item_device_autopilot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceAutopilotBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      // A root that is not a MaterialCardView throws ClassCastException before any child is
      // searched for.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.imvDeviceIcon;
      ImageView imvDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvDeviceIcon == null) {
        break missingId;
      }

      id = R.id.lnlContainer;
      LinearLayout lnlContainer = ViewBindings.findChildViewById(rootView, id);
      if (lnlContainer == null) {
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

      return new ItemDeviceAutopilotBinding((MaterialCardView) rootView, cardView, imvDeviceIcon,
          lnlContainer, tvDeviceDescription, tvDeviceName, tvHwid);
    }
    // For example, if tvDeviceName is missing, the three lookups before it succeed, id is left at
    // R.id.tvDeviceName, and getResourceName turns it into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
