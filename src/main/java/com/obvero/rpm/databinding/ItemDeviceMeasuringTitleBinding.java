/*
 * Binds a title row from R.layout.item_device_measuring_title: a LinearLayout root, exposed as
 * lnlDeviceWrapper, that holds a single TextView found by the id tv_device_name. inflate builds
 * the row and passes its root to bind. bind throws with the resource name if the text view is
 * absent.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class ItemDeviceMeasuringTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root, because bind sets it with a cast and not with an id
   * lookup.
   */
  @NonNull
  public final LinearLayout lnlDeviceWrapper;

  @NonNull
  public final TextView tvDeviceName;

  private ItemDeviceMeasuringTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lnlDeviceWrapper, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.lnlDeviceWrapper = lnlDeviceWrapper;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceMeasuringTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceMeasuringTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root here, so the addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_device_measuring_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceMeasuringTitleBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException before the text view is searched
    // for.
    LinearLayout lnlDeviceWrapper = (LinearLayout) rootView;

    int id = R.id.tv_device_name;
    TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
    // There is only one lookup, so a failure throws right away with that id's full resource name
    // in the message, and no labeled block is needed.
    if (tvDeviceName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemDeviceMeasuringTitleBinding((LinearLayout) rootView, lnlDeviceWrapper,
        tvDeviceName);
  }
}
