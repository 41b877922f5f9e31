/*
 * Wraps the fragment_device_detail layout, rooted in a ConstraintLayout, in a holder of eight
 * typed views: a CardView, an ImageView, an ExtendRecyclerView and five TextViews. Both inflate
 * overloads build the tree and pass it to bind. bind checks each child id in declaration order and
 * constructs the holder only once all eight are found; otherwise it throws, naming the first
 * missing id.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ExtendRecyclerView;

public final class FragmentDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imvDeviceIcon;

  @NonNull
  public final ExtendRecyclerView rvDeviceOperation;

  /**
   * The five TextView fields share one type, so bind tells them apart only by their R.id
   * constants.
   */
  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvHwid;

  @NonNull
  public final TextView tvHysteresis;

  @NonNull
  public final TextView tvManufacturerData;

  private FragmentDeviceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView imvDeviceIcon,
      @NonNull ExtendRecyclerView rvDeviceOperation, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceStatus, @NonNull TextView tvHwid, @NonNull TextView tvHysteresis,
      @NonNull TextView tvManufacturerData) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imvDeviceIcon = imvDeviceIcon;
    this.rvDeviceOperation = rvDeviceOperation;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvHwid = tvHwid;
    this.tvHysteresis = tvHysteresis;
    this.tvManufacturerData = tvManufacturerData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned detached and without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the layout; when attaching is requested, it happens in
    // the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceDetailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in 'id'.
    int id;
    missingId: {
      id = R.id.cardView;
      // findChildViewById searches the views beneath rootView rather than rootView itself, so an
      // id placed on the root would not satisfy this check.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imvDeviceIcon;
      ImageView imvDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvDeviceIcon == null) {
        break missingId;
      }

      // The resource id is spelled rv_device_operation, unlike the field name, so a missing view
      // here is reported as rv_device_operation.
      id = R.id.rv_device_operation;
      ExtendRecyclerView rvDeviceOperation = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceOperation == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatus;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tvHwid;
      TextView tvHwid = ViewBindings.findChildViewById(rootView, id);
      if (tvHwid == null) {
        break missingId;
      }

      id = R.id.tvHysteresis;
      TextView tvHysteresis = ViewBindings.findChildViewById(rootView, id);
      if (tvHysteresis == null) {
        break missingId;
      }

      id = R.id.tvManufacturerData;
      TextView tvManufacturerData = ViewBindings.findChildViewById(rootView, id);
      if (tvManufacturerData == null) {
        break missingId;
      }

      // This runs only after all eight non-null checks, and the ConstraintLayout cast throws
      // ClassCastException if bind received a root of another type.
      return new FragmentDeviceDetailBinding((ConstraintLayout) rootView, cardView, imvDeviceIcon,
          rvDeviceOperation, tvDeviceName, tvDeviceStatus, tvHwid, tvHysteresis,
          tvManufacturerData);
    }
    // Converts the numeric id of the failed lookup into its resource name for the message. The
    // NullPointerException signals an absent view, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
