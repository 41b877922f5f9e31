/*
 * Binds the item_check_box layout, whose root is itself the single MaterialCheckBox, so bind does
 * no child lookup and only casts the view it is given.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvero.rpm.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ItemCheckBoxBinding implements ViewBinding {
  @NonNull
  private final MaterialCheckBox rootView;

  /**
   * This is the same object as rootView; the layout has no children to search, so both fields
   * refer to the root.
   */
  @NonNull
  public final MaterialCheckBox checkVitalSign;

  private ItemCheckBoxBinding(@NonNull MaterialCheckBox rootView,
      @NonNull MaterialCheckBox checkVitalSign) {
    this.rootView = rootView;
    this.checkVitalSign = checkVitalSign;
  }

  @Override
  @NonNull
  public MaterialCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckBoxBinding bind(@NonNull View rootView) {
    // The explicit check reports a null root here, because casting null succeeds and would
    // otherwise pass null into the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    MaterialCheckBox checkVitalSign = (MaterialCheckBox) rootView;
    return new ItemCheckBoxBinding(checkVitalSign, checkVitalSign);
  }
}
