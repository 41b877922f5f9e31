/*
 * Holds the views of one blood-pressure history row. inflate creates the layout and hands it to
 * bind. bind finds each required child by id in turn, wraps the two included cards in
 * ItemHistoryRecordBinding, and throws NullPointerException naming the first id it cannot find.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

/**
 * View binding for sync_history_bp_adapter_layout: the reading's time and two included
 * item_history_record cards, one for blood pressure and one for heart rate.
 */
public final class SyncHistoryBpAdapterLayoutBinding implements ViewBinding {
  /**
   * The LinearLayout wrapping the whole row, kept private and reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemHistoryRecordBinding bloodLayout;

  @NonNull
  public final ItemHistoryRecordBinding heartLayout;

  @NonNull
  public final TextView timeText;

  private SyncHistoryBpAdapterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ItemHistoryRecordBinding bloodLayout, @NonNull ItemHistoryRecordBinding heartLayout,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.bloodLayout = bloodLayout;
    this.heartLayout = heartLayout;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncHistoryBpAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_ attributes on the XML root, so rows
    // inflated this way may size differently from rows inflated against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncHistoryBpAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters even when the view is not attached. Attaching is a
    // separate step, so attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.sync_history_bp_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncHistoryBpAdapterLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id in "id".
    int id;
    // Each failed lookup jumps past the constructor call to the throw below, with id still holding
    // the view that was just searched for.
    missingId: {
      id = R.id.blood_layout;
      View bloodLayout = ViewBindings.findChildViewById(rootView, id);
      if (bloodLayout == null) {
        break missingId;
      }
      // The included layout's root is handed to its own binding class.
      ItemHistoryRecordBinding binding_bloodLayout = ItemHistoryRecordBinding.bind(bloodLayout);

      id = R.id.heart_layout;
      View heartLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartLayout == null) {
        break missingId;
      }
      ItemHistoryRecordBinding binding_heartLayout = ItemHistoryRecordBinding.bind(heartLayout);

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The cast needs rootView to be the layout's root LinearLayout; any other view type throws
      // ClassCastException.
      return new SyncHistoryBpAdapterLayoutBinding((LinearLayout) rootView, binding_bloodLayout,
          binding_heartLayout, timeText);
    }
    // getResourceName gives the full package:id/name form, ending for example in id/timeText, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
