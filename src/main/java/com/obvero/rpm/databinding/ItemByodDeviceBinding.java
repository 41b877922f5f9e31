/*
 * Binds the item_byod_device layout to its deviceName text and its ivNarrow image. inflate loads
 * the layout, optionally attaches it to parent, and passes the root to bind. bind needs both
 * children to be present and the root to be a LinearLayout before it builds the binding.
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

public final class ItemByodDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView ivNarrow;

  private ItemByodDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceName,
      @NonNull ImageView ivNarrow) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.ivNarrow = ivNarrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemByodDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemByodDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that root is the item itself; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_byod_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemByodDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.iv_narrow;
      ImageView ivNarrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNarrow == null) {
        break missingId;
      }

      return new ItemByodDeviceBinding((LinearLayout) rootView, deviceName, ivNarrow);
    }
    // This line is reached only through a break, with id naming the missing view; if deviceName
    // was found but ivNarrow was not, id is R.id.iv_narrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
