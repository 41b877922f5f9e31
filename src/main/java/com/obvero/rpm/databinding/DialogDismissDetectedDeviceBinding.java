/*
 * Inflates or wraps a detected-device dismiss dialog layout and holds its ConstraintLayout root
 * with an OK button, a device icon, and device-name and message texts. The inflate overloads feed
 * bind, and bind resolves the four children by id in a fixed order. bind raises an exception at
 * the first missing one, so no holder exists with an unset field. Callers fill the texts and icon
 * and attach click handling through the public fields.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class DialogDismissDetectedDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final MaterialTextView tvDeviceName;

  @NonNull
  public final MaterialTextView tvMessage;

  private DialogDismissDetectedDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOk, @NonNull ImageView ivDeviceIcon,
      @NonNull MaterialTextView tvDeviceName, @NonNull MaterialTextView tvMessage) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvDeviceName = tvDeviceName;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDismissDetectedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDismissDetectedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching follows and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_dismiss_detected_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDismissDetectedDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any break here skips the return and reaches the throw, with id holding the failed lookup.
    missingId: {
      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      // Needs a MaterialTextView under this id; a view of another class here gives
      // ClassCastException.
      MaterialTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_message;
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the root must be a ConstraintLayout for the
      // cast.
      return new DialogDismissDetectedDeviceBinding((ConstraintLayout) rootView, btnOk, ivDeviceIcon,
          tvDeviceName, tvMessage);
    }
    // For example, a missing iv_device_icon makes the message name that id in the form
    // package:id/iv_device_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
