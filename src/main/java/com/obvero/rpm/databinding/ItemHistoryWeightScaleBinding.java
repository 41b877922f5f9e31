/*
 * Binds the item_history_weight_scale layout, whose root is a CardView, to a CheckBox, a
 * ConstraintLayout and two TextView children. Both inflate overloads inflate the layout and pass
 * the root to bind. bind finds each child by id, stopping at the first one that is absent, and
 * either returns a new binding or throws. Every field is final and set once in the private
 * constructor, so a binding always reflects the one view tree it was built from.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

/**
 * This class holds the {@link CardView} object along with references to {@link View}
 * objects ({@link TextView}, etc.) in the current layout. Moreover, it provides a suitable
 * {@code inflate()} method which inflates the corresponding layout and initialises class variables.
 */
public final class ItemHistoryWeightScaleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox cbSelectItem;

  @NonNull
  public final ConstraintLayout llBackgroundInfo;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  private ItemHistoryWeightScaleBinding(@NonNull CardView rootView,
      @NonNull CheckBox cbSelectItem, @NonNull ConstraintLayout llBackgroundInfo,
      @NonNull TextView tvUnit, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.cbSelectItem = cbSelectItem;
    this.llBackgroundInfo = llBackgroundInfo;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryWeightScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryWeightScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and the root is then added to parent explicitly,
    // so bind always receives the layout root. parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_history_weight_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryWeightScaleBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id in "id".
    int id;
    // Lookups run in the order cb_select_item, ll_background_info, tv_unit, tv_value. id is
    // updated before each search, so after a break it identifies exactly the child that was
    // missing.
    missingId: {
      id = R.id.cb_select_item;
      CheckBox cbSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectItem == null) {
        break missingId;
      }

      id = R.id.ll_background_info;
      ConstraintLayout llBackgroundInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBackgroundInfo == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found. A root that is not a
      // CardView therefore throws ClassCastException rather than the missing-view exception.
      return new ItemHistoryWeightScaleBinding((CardView) rootView, cbSelectItem, llBackgroundInfo,
          tvUnit, tvValue);
    }
    // For example, if tv_unit is absent, id equals R.id.tv_unit here, and the exception text ends
    // with its resource name in package:id/tv_unit form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
