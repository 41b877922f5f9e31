/*
 * Binds the item_device_to_choose layout: a LinearLayout root holding an operator header, an icon
 * and a name text. The inflate overloads build the tree and defer to bind, which finds the three
 * children in order and throws with the first missing id. No public field aliases the root, so it
 * is reachable only through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class ItemDeviceToChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout ctrDeviceOperatorHeader;

  @NonNull
  public final ImageView imvDeviceIcon;

  @NonNull
  public final TextView tvDeviceName;

  private ItemDeviceToChooseBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout ctrDeviceOperatorHeader, @NonNull ImageView imvDeviceIcon,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ctrDeviceOperatorHeader = ctrDeviceOperatorHeader;
    this.imvDeviceIcon = imvDeviceIcon;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceToChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceToChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This returns the inflated root rather than parent because attach is false here. addView runs
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_device_to_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceToChooseBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in the constructor's field order. The first null stops the chain and leaves id
      // at that lookup.
      id = R.id.ctrDeviceOperatorHeader;
      ConstraintLayout ctrDeviceOperatorHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctrDeviceOperatorHeader == null) {
        break missingId;
      }

      id = R.id.imvDeviceIcon;
      ImageView imvDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass, so a non-LinearLayout root shows up as
      // ClassCastException rather than as a missing-view error.
      return new ItemDeviceToChooseBinding((LinearLayout) rootView, ctrDeviceOperatorHeader,
          imvDeviceIcon, tvDeviceName);
    }
    // For example, if imvDeviceIcon is absent, the header lookup passed, id is R.id.imvDeviceIcon,
    // and tvDeviceName was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
