/*
 * Binds a measurement result card, with a MaterialCardView root, to typed fields for its level
 * icon, a line container, title, value and unit texts, and a unit icon. The inflate overloads read
 * the layout and pass the root to bind. Bind finds six children by id in a fixed order and throws
 * on the first missing one, naming that id's resource. The root is cast rather than looked up, so
 * it must be a MaterialCardView.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.card.MaterialCardView;

public final class MeasureResultItemBinding implements ViewBinding {
  /**
   * getRoot returns this with its MaterialCardView type, so card methods are reachable without a
   * cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final LinearLayout llLine1;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unit;

  @NonNull
  public final ImageView unitMeasureIcon;

  @NonNull
  public final TextView value;

  private MeasureResultItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivLevel,
      @NonNull LinearLayout llLine1, @NonNull TextView title, @NonNull TextView unit,
      @NonNull ImageView unitMeasureIcon, @NonNull TextView value) {
    this.rootView = rootView;
    this.ivLevel = ivLevel;
    this.llLine1 = llLine1;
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
    // The parent supplies layout parameters without attaching, so inflate returns the card itself.
    // When attachToParent is true, the addView call needs a non-null parent.
    View root = inflater.inflate(R.layout.measure_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeasureResultItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      // If ll_line_1 is absent, id holds R.id.ll_line_1 at the break, the message names it, and
      // the later lookups such as title never run.
      id = R.id.ll_line_1;
      LinearLayout llLine1 = ViewBindings.findChildViewById(rootView, id);
      if (llLine1 == null) {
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

      // Built only after all six lookups return views; the cast throws ClassCastException if the
      // layout root is some other type.
      return new MeasureResultItemBinding((MaterialCardView) rootView, ivLevel, llLine1, title, unit,
          unitMeasureIcon, value);
    }
    // Only a break reaches here, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
