/*
 * Binds the item_log_book_health_log_content layout, a LinearLayout row with an expand icon and
 * text views for time, unit and value, to typed fields. Callers inflate it through either
 * overload, both of which end in bind, or call bind on a row that is already inflated. bind looks
 * up the four children in a fixed order and stops at the first one that is missing. It then throws
 * a NullPointerException with that resource's name, so every public field of a returned binding is
 * non-null.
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

public final class ItemLogBookHealthLogContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExpandable;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  private ItemLogBookHealthLogContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivExpandable, @NonNull TextView tvTime, @NonNull TextView tvUnit,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivExpandable = ivExpandable;
    this.tvTime = tvTime;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogBookHealthLogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogBookHealthLogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the row itself. Passing true
    // would return the parent, and bind's LinearLayout cast would then act on the wrong view.
    View root = inflater.inflate(R.layout.item_log_book_health_log_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogBookHealthLogContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order: iv_expandable, tv_time, tv_unit, tv_value. Only the first
      // absent id in that order appears in the error.
      id = R.id.iv_expandable;
      ImageView ivExpandable = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandable == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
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

      // The root must be a LinearLayout. Other root types throw ClassCastException here, after all
      // four children were found.
      return new ItemLogBookHealthLogContentBinding((LinearLayout) rootView, ivExpandable, tvTime,
          tvUnit, tvValue);
    }
    // The resource name makes the error say which view the layout lacks, rather than showing a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
