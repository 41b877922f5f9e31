/*
 * Gives typed access to the views of the item_device_preview layout, whose root is a CardView
 * holding an operator header, a device icon, an info block and three text views. Both inflate
 * overloads build the view tree and hand its root to bind. bind looks up each required child by
 * id, then either builds the binding or throws naming the first id it could not find. Every field
 * is final and set once in the private constructor.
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

import com.obvero.rpm.R;

public final class ItemDevicePreviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching for it.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout ctrDeviceOperatorHeader;

  @NonNull
  public final ImageView imvDeviceIcon;

  @NonNull
  public final LinearLayout llDeviceInfo;

  @NonNull
  public final TextView tvDeviceDescription;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvLastUpdate;

  private ItemDevicePreviewBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout ctrDeviceOperatorHeader, @NonNull ImageView imvDeviceIcon,
      @NonNull LinearLayout llDeviceInfo, @NonNull TextView tvDeviceDescription,
      @NonNull TextView tvDeviceName, @NonNull TextView tvLastUpdate) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ctrDeviceOperatorHeader = ctrDeviceOperatorHeader;
    this.imvDeviceIcon = imvDeviceIcon;
    this.llDeviceInfo = llDeviceInfo;
    this.tvDeviceDescription = tvDeviceDescription;
    this.tvDeviceName = tvDeviceName;
    this.tvLastUpdate = tvLastUpdate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevicePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevicePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that container while
    // still returning the layout's own root. With true it would return parent, which bind could
    // not treat as the card. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_device_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevicePreviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root itself is the CardView, so a layout with another root type fails this cast with
      // ClassCastException before any lookup runs.
      CardView cardView = (CardView) rootView;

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

      id = R.id.ll_device_info;
      LinearLayout llDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceInfo == null) {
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

      id = R.id.tvLastUpdate;
      TextView tvLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdate == null) {
        break missingId;
      }

      return new ItemDevicePreviewBinding((CardView) rootView, cardView, ctrDeviceOperatorHeader,
          imvDeviceIcon, llDeviceInfo, tvDeviceDescription, tvDeviceName, tvLastUpdate);
    }
    // id still holds the lookup that failed. For example, if tvDeviceDescription is absent, the
    // three earlier lookups passed, the later two never ran, and the message names that id in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
