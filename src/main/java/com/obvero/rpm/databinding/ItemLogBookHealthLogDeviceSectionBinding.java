/*
 * Binds the item_log_book_health_log_device_section layout, a LinearLayout that holds a
 * HealthDeviceWidget and a divider line, to typed fields. Both inflate overloads route the
 * inflated root into bind, which also accepts a view that is already inflated. bind looks up the
 * widget and then the line, and throws a NullPointerException naming the first of these that is
 * missing.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.HealthDeviceWidget;

public final class ItemLogBookHealthLogDeviceSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HealthDeviceWidget deviceView;

  @NonNull
  public final View line;

  private ItemLogBookHealthLogDeviceSectionBinding(@NonNull LinearLayout rootView,
      @NonNull HealthDeviceWidget deviceView, @NonNull View line) {
    this.rootView = rootView;
    this.deviceView = deviceView;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogBookHealthLogDeviceSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogBookHealthLogDeviceSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_log_book_health_log_device_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogBookHealthLogDeviceSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The widget is located by the id deviceView, and it must be a HealthDeviceWidget for the
      // assignment to succeed.
      id = R.id.deviceView;
      HealthDeviceWidget deviceView = ViewBindings.findChildViewById(rootView, id);
      if (deviceView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children were found, so a wrong root type
      // surfaces as ClassCastException at this point.
      return new ItemLogBookHealthLogDeviceSectionBinding((LinearLayout) rootView, deviceView,
          line);
    }
    // The error path is entered only through a break, with id holding deviceView or line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
