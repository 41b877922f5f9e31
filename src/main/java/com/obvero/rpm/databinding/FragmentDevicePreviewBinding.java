/*
 * Gives typed access to the two views of the device preview layout, an image and an
 * ExtendRecyclerView under a NestedScrollView root. inflate inflates
 * R.layout.fragment_device_preview and passes it to bind. bind looks up both views by id and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ExtendRecyclerView;

public final class FragmentDevicePreviewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ExtendRecyclerView rvDeviceOperation;

  private FragmentDevicePreviewBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivDevice, @NonNull ExtendRecyclerView rvDeviceOperation) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.rvDeviceOperation = rvDeviceOperation;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevicePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: the caller attaches getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind needs as its search
    // origin.
    View root = inflater.inflate(R.layout.fragment_device_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicePreviewBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      // Checked only after ivDevice is found; if both views are missing, the error names ivDevice.
      id = R.id.rv_device_operation;
      ExtendRecyclerView rvDeviceOperation = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceOperation == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new FragmentDevicePreviewBinding((NestedScrollView) rootView, ivDevice,
          rvDeviceOperation);
    }
    // Converts the failing numeric id into its resource name so the exception text identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
