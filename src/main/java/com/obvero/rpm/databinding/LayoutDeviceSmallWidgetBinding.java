/*
 * Binds the layout_device_small_widget layout, a LinearLayout holding a device icon and a
 * description text, to typed fields. The inflate overloads create the tree and pass its root to
 * bind. bind finds the two children by id and reuses the root as lnlContainer. A missing child
 * raises a NullPointerException naming its id, so a field is never left null.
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

public final class LayoutDeviceSmallWidgetBinding implements ViewBinding {
  /**
   * The same object as lnlContainer, since the root carries the container id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvDeviceIcon;

  @NonNull
  public final LinearLayout lnlContainer;

  @NonNull
  public final TextView tvDeviceDescription;

  private LayoutDeviceSmallWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvDeviceIcon, @NonNull LinearLayout lnlContainer,
      @NonNull TextView tvDeviceDescription) {
    this.rootView = rootView;
    this.imvDeviceIcon = imvDeviceIcon;
    this.lnlContainer = lnlContainer;
    this.tvDeviceDescription = tvDeviceDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceSmallWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is left detached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceSmallWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; attaching afterwards keeps the root
    // for bind. A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_device_small_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceSmallWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The icon is checked before the root is cast, so a layout that lacks the icon and has the
      // wrong root type reports the missing icon, not a ClassCastException.
      id = R.id.imvDeviceIcon;
      ImageView imvDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvDeviceIcon == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout lnlContainer = (LinearLayout) rootView;

      id = R.id.tvDeviceDescription;
      TextView tvDeviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDescription == null) {
        break missingId;
      }

      return new LayoutDeviceSmallWidgetBinding((LinearLayout) rootView, imvDeviceIcon, lnlContainer,
          tvDeviceDescription);
    }
    // id names the first lookup that returned null; for example, a missing description text leaves
    // id at tvDeviceDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
