/*
 * Binds the blood pressure manual-entry item layout to typed view references. The two inflate
 * methods load the layout and hand its root to bind; a caller can also pass an already inflated
 * root straight to bind. bind looks up the seven required child views by id and builds an
 * instance. The constructor is private, so bind is the only way an instance is made, and the final
 * fields never change after that. A missing child view makes bind throw instead of returning a
 * partly filled binding.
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

public final class ItemBloodPressureManualInputBinding implements ViewBinding {
  /**
   * This is the same view that bind receives and getRoot returns; the cast in bind requires the
   * layout's root to be a ConstraintLayout, or bind fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText edtBpDia;

  @NonNull
  public final TextInputEditText edtBpSys;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout inputHolder;

  @NonNull
  public final TextView optional;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView validateMsg;

  private ItemBloodPressureManualInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText edtBpDia, @NonNull TextInputEditText edtBpSys,
      @NonNull TextView header, @NonNull LinearLayout inputHolder, @NonNull TextView optional,
      @NonNull TextView unitText, @NonNull TextView validateMsg) {
    this.rootView = rootView;
    this.edtBpDia = edtBpDia;
    this.edtBpSys = edtBpSys;
    this.header = header;
    this.inputHolder = inputHolder;
    this.optional = optional;
    this.unitText = unitText;
    this.validateMsg = validateMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBloodPressureManualInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ItemBloodPressureManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent only to build the
    // root's layout params. Attaching by hand afterwards keeps root pointing at the inflated item
    // itself, which bind needs; inflating with attach set to true would return parent instead.
    View root = inflater.inflate(R.layout.item_blood_pressure_manual_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBloodPressureManualInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when several views are missing the exception names
      // the first one in the sequence; with both edtBpSys and header absent, it reports edtBpSys.
      id = R.id.edtBpDia;
      TextInputEditText edtBpDia = ViewBindings.findChildViewById(rootView, id);
      if (edtBpDia == null) {
        break missingId;
      }

      id = R.id.edtBpSys;
      TextInputEditText edtBpSys = ViewBindings.findChildViewById(rootView, id);
      if (edtBpSys == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.inputHolder;
      LinearLayout inputHolder = ViewBindings.findChildViewById(rootView, id);
      if (inputHolder == null) {
        break missingId;
      }

      id = R.id.optional;
      TextView optional = ViewBindings.findChildViewById(rootView, id);
      if (optional == null) {
        break missingId;
      }

      id = R.id.unitText;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.validateMsg;
      TextView validateMsg = ViewBindings.findChildViewById(rootView, id);
      if (validateMsg == null) {
        break missingId;
      }

      return new ItemBloodPressureManualInputBinding((ConstraintLayout) rootView, edtBpDia,
          edtBpSys, header, inputHolder, optional, unitText, validateMsg);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
