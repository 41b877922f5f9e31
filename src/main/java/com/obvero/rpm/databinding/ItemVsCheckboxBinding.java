/*
 * Binds a ConstraintLayout item with a MaterialCheckBox, title, unit and value text views and a
 * unit icon. The two inflate overloads create the item, add it to a parent only on request and
 * pass it to bind. bind looks up the five children in a fixed order; when all are present it
 * builds the holder, and on the first absent one it throws a NullPointerException carrying that
 * id's resource name.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ItemVsCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialCheckBox, so the layout view with the cb_selected id must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final MaterialCheckBox cbSelected;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unit;

  @NonNull
  public final ImageView unitMeasureIcon;

  @NonNull
  public final TextView value;

  /**
   * Private; bind calls it only after all five lookups have returned views.
   */
  private ItemVsCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox cbSelected, @NonNull TextView title, @NonNull TextView unit,
      @NonNull ImageView unitMeasureIcon, @NonNull TextView value) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.title = title;
    this.unit = unit;
    this.unitMeasureIcon = unitMeasureIcon;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVsCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVsCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here; attaching happens separately so bind always
    // gets the item root.
    View root = inflater.inflate(R.layout.item_vs_checkbox, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVsCheckboxBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // The checkbox is looked up first, so it is the one reported when it and any later view are
      // both absent.
      id = R.id.cb_selected;
      MaterialCheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.unitMeasureIcon;
      ImageView unitMeasureIcon = ViewBindings.findChildViewById(rootView, id);
      if (unitMeasureIcon == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemVsCheckboxBinding((ConstraintLayout) rootView, cbSelected, title, unit,
          unitMeasureIcon, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with only the unit view absent, id is R.id.unit at the break and the message
    // ends with its package:id/unit name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
