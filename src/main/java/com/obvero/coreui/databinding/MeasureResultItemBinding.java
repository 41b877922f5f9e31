/*
 * Gives typed access to the views of the measure_result_item layout, whose root is a
 * MaterialCardView holding two ImageViews and three TextViews. Both inflate overloads create the
 * layout and pass its root to bind. bind looks up every child by ID and builds the binding only
 * when all five are found. A failed lookup stops the search and throws a NullPointerException
 * naming that resource, so a caller never gets a binding with a null field.
 */
package com.obvero.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.coreui.R;
import com.google.android.material.card.MaterialCardView;

public final class MeasureResultItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unit;

  @NonNull
  public final ImageView unitMeasureIcon;

  @NonNull
  public final TextView value;

  private MeasureResultItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivLevel,
      @NonNull TextView title, @NonNull TextView unit, @NonNull ImageView unitMeasureIcon,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.ivLevel = ivLevel;
    this.title = title;
    this.unit = unit;
    this.unitMeasureIcon = unitMeasureIcon;
    this.value = value;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeasureResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeasureResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false, so the parent only supplies layout parameters.
    // If the inflater attached the view itself, it would return the parent, and bind would then
    // search the wrong root; the view is attached manually below instead.
    View root = inflater.inflate(R.layout.measure_result_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws. The one-argument
      // inflate passes false, so a null parent is only allowed on that path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeasureResultItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each missing view breaks out while id still holds the ID that failed, and the
    // code after the block reports that ID.
    missingId: {
      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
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

      // Casts the root to MaterialCardView, so binding a root of another type throws
      // ClassCastException even when all five children are present.
      return new MeasureResultItemBinding((MaterialCardView) rootView, ivLevel, title, unit,
          unitMeasureIcon, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
