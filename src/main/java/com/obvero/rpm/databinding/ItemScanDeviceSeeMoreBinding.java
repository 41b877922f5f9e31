/*
 * Wraps a small "see more" row made of a root `LinearLayout` and one `TextView`. `inflate` expands
 * `R.layout.item_scan_device_see_more` and passes the root to `bind`, which casts it and looks up
 * `tvDeviceDescription`. If that text view is absent, `bind` throws a `NullPointerException`
 * naming its ID.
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

public final class ItemScanDeviceSeeMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root: `bind` assigns the cast root here instead of looking it up.
   */
  @NonNull
  public final LinearLayout lnlContainer;

  @NonNull
  public final TextView tvDeviceDescription;

  private ItemScanDeviceSeeMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lnlContainer, @NonNull TextView tvDeviceDescription) {
    this.rootView = rootView;
    this.lnlContainer = lnlContainer;
    this.tvDeviceDescription = tvDeviceDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanDeviceSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanDeviceSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflation from attaching; the parent only supplies layout params, and `addView`
    // below attaches when asked.
    View root = inflater.inflate(R.layout.item_scan_device_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanDeviceSeeMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a `LinearLayout` throws `ClassCastException` here, before the lookup.
      LinearLayout lnlContainer = (LinearLayout) rootView;

      id = R.id.tvDeviceDescription;
      TextView tvDeviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDescription == null) {
        break missingId;
      }

      return new ItemScanDeviceSeeMoreBinding((LinearLayout) rootView, lnlContainer,
          tvDeviceDescription);
    }
    // With only one lookup, `id` always holds `R.id.tvDeviceDescription` when this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
