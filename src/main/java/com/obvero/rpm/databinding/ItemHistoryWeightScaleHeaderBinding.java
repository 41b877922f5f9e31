package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

/**
 * This class holds the {@link LinearLayout} object along with references to {@link View}
 * objects ({@link Button}, etc.) in the current layout. Moreover, it provides a suitable
 * {@code inflate()} method which inflates the corresponding layout and initialises class variables.
 */
public final class ItemHistoryWeightScaleHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSync;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final LinearLayout llRoot;

  private ItemHistoryWeightScaleHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSync, @NonNull CheckBox cbSelectAll, @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.btnSync = btnSync;
    this.cbSelectAll = cbSelectAll;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryWeightScaleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryWeightScaleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand; a null parent with attachToParent true throws on
    // addView.
    View root = inflater.inflate(R.layout.item_history_weight_scale_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryWeightScaleHeaderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id in "id".
    int id;
    missingId: {
      id = R.id.btn_sync;
      Button btnSync = ViewBindings.findChildViewById(rootView, id);
      if (btnSync == null) {
        break missingId;
      }

      // Checked after btn_sync, so when both are absent the message names btn_sync.
      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      // llRoot is the root itself, not a child lookup, so it can never be missing and equals
      // getRoot().
      LinearLayout llRoot = (LinearLayout) rootView;

      return new ItemHistoryWeightScaleHeaderBinding((LinearLayout) rootView, btnSync, cbSelectAll,
          llRoot);
    }
    // Only reached by a break, so id is the first missing required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
