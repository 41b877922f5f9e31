/*
 * Binds the item_history_record layout, a CardView root holding three TextView children, into a
 * ViewBinding with final public fields. inflate builds the view tree and hands its root to bind.
 * bind looks up the children by id and throws if any is missing. headerArea and the private
 * rootView returned by getRoot are the same CardView, since bind assigns the root to both.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

/**
 * This class holds the {@link CardView} object along with references to {@link View}
 * objects ({@link TextView}, etc.) in the current layout. Moreover, it provides a suitable
 * {@code inflate()} method which inflates the corresponding layout and initialises class variables.
 */
public final class ItemHistoryRecordBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView headerArea;

  @NonNull
  public final TextView measureText;

  @NonNull
  public final TextView measureUnit;

  @NonNull
  public final TextView measureValue;

  private ItemHistoryRecordBinding(@NonNull CardView rootView, @NonNull CardView headerArea,
      @NonNull TextView measureText, @NonNull TextView measureUnit,
      @NonNull TextView measureValue) {
    this.rootView = rootView;
    this.headerArea = headerArea;
    this.measureText = measureText;
    this.measureUnit = measureUnit;
    this.measureValue = measureValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachment off and then added to parent manually, so bind sees
    // the layout root rather than the parent. Passing attachToParent as true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_history_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryRecordBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id in "id".
    int id;
    missingId: {
      // headerArea is the root cast to CardView, not a child lookup. A different root type fails
      // here with ClassCastException before any id is checked.
      CardView headerArea = (CardView) rootView;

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

      return new ItemHistoryRecordBinding((CardView) rootView, headerArea, measureText, measureUnit,
          measureValue);
    }
    // The message names the first missing child. For example, with measure_value absent, id was
    // last set to R.id.measure_value and the text ends with its full resource name, such as
    // package:id/measure_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
