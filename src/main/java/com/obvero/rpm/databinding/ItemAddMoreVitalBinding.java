/*
 * Binds the item_add_more_vital layout, a ConstraintLayout root holding one Button, so callers
 * reach btnAdd as a field. inflate builds and binds, and bind fails with a NullPointerException
 * naming the ID if the button is absent.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class ItemAddMoreVitalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  private ItemAddMoreVitalBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddMoreVitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddMoreVitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root pointing at the ConstraintLayout, which bind casts; a
    // non-null parent still gives the root matching layout params.
    View root = inflater.inflate(R.layout.item_add_more_vital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddMoreVitalBinding bind(@NonNull View rootView) {
    int id = R.id.btnAdd;
    Button btnAdd = ViewBindings.findChildViewById(rootView, id);
    if (btnAdd == null) {
      // getResourceName gives the full package:type/entry name of btnAdd for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemAddMoreVitalBinding((ConstraintLayout) rootView, btnAdd);
  }
}
