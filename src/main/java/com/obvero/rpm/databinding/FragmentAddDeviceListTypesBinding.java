/*
 * Wraps the device-types fragment layout: a NestedScrollView root holding three LinearLayouts,
 * used as buttons, and an ExtendRecyclerView. The inflate overloads build the layout and hand the
 * root to bind, which looks up the four children in order and keeps them as final fields. Callers
 * get the scroll view from getRoot and the children directly.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ExtendRecyclerView;

public final class FragmentAddDeviceListTypesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The buttons are plain LinearLayouts, so click handling has to be set on these containers
   * rather than on a Button type.
   */
  @NonNull
  public final LinearLayout btnAddByod;

  @NonNull
  public final LinearLayout btnAddDexcom;

  @NonNull
  public final LinearLayout btnScanAll;

  @NonNull
  public final ExtendRecyclerView rvDeviceTypes;

  private FragmentAddDeviceListTypesBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout btnAddByod, @NonNull LinearLayout btnAddDexcom,
      @NonNull LinearLayout btnScanAll, @NonNull ExtendRecyclerView rvDeviceTypes) {
    this.rootView = rootView;
    this.btnAddByod = btnAddByod;
    this.btnAddDexcom = btnAddDexcom;
    this.btnScanAll = btnScanAll;
    this.rvDeviceTypes = rvDeviceTypes;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddDeviceListTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root's layout params are not applied until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddDeviceListTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView does the attaching, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_device_list_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddDeviceListTypesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // Lookups run in field order, and the first absent view stops the search, so only one
      // missing id is ever reported even when several are absent.
      id = R.id.btnAddByod;
      LinearLayout btnAddByod = ViewBindings.findChildViewById(rootView, id);
      if (btnAddByod == null) {
        break missingId;
      }

      id = R.id.btnAddDexcom;
      LinearLayout btnAddDexcom = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDexcom == null) {
        break missingId;
      }

      id = R.id.btnScanAll;
      LinearLayout btnScanAll = ViewBindings.findChildViewById(rootView, id);
      if (btnScanAll == null) {
        break missingId;
      }

      // This id is shared with the device-models layout; the lookup only searches under this
      // rootView, so the two do not mix.
      id = R.id.rv_device_types;
      ExtendRecyclerView rvDeviceTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceTypes == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; any other type throws ClassCastException at this
      // cast.
      return new FragmentAddDeviceListTypesBinding((NestedScrollView) rootView, btnAddByod,
          btnAddDexcom, btnScanAll, rvDeviceTypes);
    }
    // Example: if btnAddByod and btnAddDexcom are found but btnScanAll is not, id holds
    // R.id.btnScanAll, the message names that entry, and rv_device_types is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
