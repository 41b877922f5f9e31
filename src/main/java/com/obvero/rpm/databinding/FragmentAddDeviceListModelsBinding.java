/*
 * Wraps the device-models fragment layout, whose single child view is an ExtendRecyclerView under
 * a ConstraintLayout root. inflate either builds the layout or bind takes an inflated root, and
 * the binding keeps both views as final fields. bind throws if the list is absent.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ExtendRecyclerView;

public final class FragmentAddDeviceListModelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendRecyclerView rvDeviceTypes;

  private FragmentAddDeviceListModelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendRecyclerView rvDeviceTypes) {
    this.rootView = rootView;
    this.rvDeviceTypes = rvDeviceTypes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddDeviceListModelsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the root's layout params unset until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddDeviceListModelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; attaching happens through addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_device_list_models, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddDeviceListModelsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // The id is rv_device_types, the same one the device-types layout uses, so each layout's
      // binding finds its own list only under its own root.
      id = R.id.rv_device_types;
      ExtendRecyclerView rvDeviceTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceTypes == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here after the lookup
      // succeeds.
      return new FragmentAddDeviceListModelsBinding((ConstraintLayout) rootView, rvDeviceTypes);
    }
    // With one lookup, the only name this message can carry is that of rv_device_types.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
