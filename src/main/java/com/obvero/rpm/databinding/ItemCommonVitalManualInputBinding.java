/*
 * Binds the item_common_vital_manual_input layout, which has a ConstraintLayout root, to typed
 * fields for its six required children. Callers either inflate the layout, optionally attaching it
 * to a parent, or pass an existing root to bind. Both paths end in bind, which resolves the six
 * children by id in a fixed order and throws on the first one that is missing. The constructor is
 * private, so the final fields are set only through bind.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ItemCommonVitalManualInputBinding implements ViewBinding {
  /**
   * getRoot returns this view; the cast in bind requires the layout's root to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout inputHolder;

  @NonNull
  public final TextInputEditText inputValue;

  @NonNull
  public final TextView optional;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView vitalLabel;

  private ItemCommonVitalManualInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout inputHolder, @NonNull TextInputEditText inputValue,
      @NonNull TextView optional, @NonNull TextView tvError, @NonNull TextView unitText,
      @NonNull TextView vitalLabel) {
    this.rootView = rootView;
    this.inputHolder = inputHolder;
    this.inputValue = inputValue;
    this.optional = optional;
    this.tvError = tvError;
    this.unitText = unitText;
    this.vitalLabel = vitalLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonVitalManualInputBinding inflate(@NonNull LayoutInflater inflater) {
    // This call passes no parent and does not attach, so the root is left detached with no
    // container layout params for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonVitalManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the item itself rather than parent. parent
    // must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_common_vital_manual_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonVitalManualInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go in this order, so the reported id is the earliest missing one; if both
      // inputValue and tvError are absent, the exception names inputValue.
      id = R.id.inputHolder;
      LinearLayout inputHolder = ViewBindings.findChildViewById(rootView, id);
      if (inputHolder == null) {
        break missingId;
      }

      id = R.id.inputValue;
      TextInputEditText inputValue = ViewBindings.findChildViewById(rootView, id);
      if (inputValue == null) {
        break missingId;
      }

      id = R.id.optional;
      TextView optional = ViewBindings.findChildViewById(rootView, id);
      if (optional == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.unitText;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.vitalLabel;
      TextView vitalLabel = ViewBindings.findChildViewById(rootView, id);
      if (vitalLabel == null) {
        break missingId;
      }

      // This line is reached only after all six lookups succeed, so every field passed in is
      // non-null, as the @NonNull marks on the fields require.
      return new ItemCommonVitalManualInputBinding((ConstraintLayout) rootView, inputHolder,
          inputValue, optional, tvError, unitText, vitalLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
