/*
 * Wraps an inflated item_e80_history_record layout in a ViewBinding that exposes its root card and
 * three text views as final fields. Both inflate overloads lead into bind, which resolves each
 * child by id in a fixed order. bind then either builds the binding through the private
 * constructor or throws when a required child is absent. The root card is held twice, privately as
 * rootView for getRoot and publicly as headerArea, so both fields refer to the same object.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.card.MaterialCardView;

/**
 * This class holds the {@link MaterialCardView} object along with references to {@link View}
 * objects ({@link TextView}, etc.) in the current layout. Moreover, it provides a suitable
 * {@code inflate()} method which inflates the corresponding layout and initialises class variables.
 */
public final class ItemE80HistoryRecordBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView headerArea;

  @NonNull
  public final TextView measureText;

  @NonNull
  public final TextView measureUnit;

  @NonNull
  public final TextView measureValue;

  private ItemE80HistoryRecordBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView headerArea, @NonNull TextView measureText,
      @NonNull TextView measureUnit, @NonNull TextView measureValue) {
    this.rootView = rootView;
    this.headerArea = headerArea;
    this.measureText = measureText;
    this.measureUnit = measureUnit;
    this.measureValue = measureValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemE80HistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemE80HistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and the root is added by hand afterwards, so bind
    // always receives the inflated layout root rather than the parent. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_e80_history_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemE80HistoryRecordBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id in "id".
    int id;
    missingId: {
      // The root itself serves as headerArea. A layout whose root is not a MaterialCardView fails
      // here with a ClassCastException before any child lookup runs.
      MaterialCardView headerArea = (MaterialCardView) rootView;

      id = R.id.measure_text;
      TextView measureText = ViewBindings.findChildViewById(rootView, id);
      if (measureText == null) {
        break missingId;
      }

      id = R.id.measure_unit;
      TextView measureUnit = ViewBindings.findChildViewById(rootView, id);
      if (measureUnit == null) {
        break missingId;
      }

      id = R.id.measure_value;
      TextView measureValue = ViewBindings.findChildViewById(rootView, id);
      if (measureValue == null) {
        break missingId;
      }

      return new ItemE80HistoryRecordBinding((MaterialCardView) rootView, headerArea, measureText,
          measureUnit, measureValue);
    }
    // id still holds the last id tried. For example, if measure_text is found but measure_unit is
    // not, the break leaves id at R.id.measure_unit, and the message ends with its resource name
    // in package:id/measure_unit form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
