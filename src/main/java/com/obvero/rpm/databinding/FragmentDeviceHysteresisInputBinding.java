/*
 * Binds the fragment_device_hysteresis_input layout, rooted in a NestedScrollView, to two Buttons
 * and one EditText. The inflate overloads inflate the layout and defer to bind. bind resolves the
 * three children by id in order and builds the binding only when none is missing.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class FragmentDeviceHysteresisInputBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText edtHysteresis;

  private FragmentDeviceHysteresisInputBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnCancel, @NonNull Button btnSave, @NonNull EditText edtHysteresis) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.edtHysteresis = edtHysteresis;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceHysteresisInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceHysteresisInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the following addView is called
    // on it directly.
    View root = inflater.inflate(R.layout.fragment_device_hysteresis_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceHysteresisInputBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in 'id'.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // A failure here reports the resource id edt_hysteresis, not the field name. For example, a
      // layout with both buttons but no EditText throws with a message ending in
      // id/edt_hysteresis.
      id = R.id.edt_hysteresis;
      EditText edtHysteresis = ViewBindings.findChildViewById(rootView, id);
      if (edtHysteresis == null) {
        break missingId;
      }

      return new FragmentDeviceHysteresisInputBinding((NestedScrollView) rootView, btnCancel,
          btnSave, edtHysteresis);
    }
    // getResourceName needs an id that exists in the app's resources, which holds here because id
    // is only ever assigned from R.id constants.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
