/*
 * Ties the fragment_device_info layout, rooted in a LinearLayoutCompat, to two ImageViews and two
 * TextViews held as final public fields. Callers use an inflate overload or call bind on an
 * existing view. Every path finishes in bind, which returns a binding only after each child id is
 * found and otherwise throws, naming the first missing one.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class FragmentDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView imvBarcode;

  @NonNull
  public final ImageView imvQrcode;

  @NonNull
  public final TextView tvAid;

  @NonNull
  public final TextView tvSign;

  private FragmentDeviceInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView imvBarcode, @NonNull ImageView imvQrcode, @NonNull TextView tvAid,
      @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.imvBarcode = imvBarcode;
    this.imvQrcode = imvQrcode;
    this.tvAid = tvAid;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container, so the caller attaches getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_info, parent, false);
    if (attachToParent) {
      // The view is added to parent only here, because the inflater call above received false for
      // attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceInfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in 'id'.
    int id;
    missingId: {
      // These ids use snake case (imv_barcode, imv_qrcode, tv_aid, tv_sign), so error messages
      // name these ids rather than the camelCase fields.
      id = R.id.imv_barcode;
      ImageView imvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imvBarcode == null) {
        break missingId;
      }

      id = R.id.imv_qrcode;
      ImageView imvQrcode = ViewBindings.findChildViewById(rootView, id);
      if (imvQrcode == null) {
        break missingId;
      }

      id = R.id.tv_aid;
      TextView tvAid = ViewBindings.findChildViewById(rootView, id);
      if (tvAid == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      // The bound root must be a LinearLayoutCompat; a root of another type fails at this cast
      // even when all four lookups succeed.
      return new FragmentDeviceInfoBinding((LinearLayoutCompat) rootView, imvBarcode, imvQrcode,
          tvAid, tvSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
