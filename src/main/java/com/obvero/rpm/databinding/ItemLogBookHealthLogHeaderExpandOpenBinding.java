/*
 * Wraps the item_log_book_health_log_header_expand_open layout and exposes the same six field
 * names and types as ItemLogBookHealthLogHeaderExpandCloseBinding, so code can fill either header
 * the same way. The inflate overloads create the tree and delegate to bind, which finds each child
 * by id in a fixed order and builds the object through the private constructor. The first child
 * that cannot be found aborts binding with a NullPointerException naming its id, so no partially
 * bound instance is ever returned.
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

public final class ItemLogBookHealthLogHeaderExpandOpenBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout only when it constructs the object, after all six lookups
   * have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExpandable;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final ImageView unitMeasureIcon;

  private ItemLogBookHealthLogHeaderExpandOpenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivExpandable, @NonNull LinearLayout llHeader, @NonNull TextView tvName,
      @NonNull TextView tvUnit, @NonNull TextView tvValue, @NonNull ImageView unitMeasureIcon) {
    this.rootView = rootView;
    this.ivExpandable = ivExpandable;
    this.llHeader = llHeader;
    this.tvName = tvName;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
    this.unitMeasureIcon = unitMeasureIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogBookHealthLogHeaderExpandOpenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogBookHealthLogHeaderExpandOpenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_log_book_health_log_header_expand_open, parent, false);
    // The inflater call above never attaches, so attaching is done here; passing true with a null
    // parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogBookHealthLogHeaderExpandOpenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A null lookup breaks out with id still set to the view just searched, e.g. if only tv_value
    // is absent, the four earlier lookups succeed and the message names tv_value.
    missingId: {
      id = R.id.iv_expandable;
      ImageView ivExpandable = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandable == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      id = R.id.unitMeasureIcon;
      ImageView unitMeasureIcon = ViewBindings.findChildViewById(rootView, id);
      if (unitMeasureIcon == null) {
        break missingId;
      }

      return new ItemLogBookHealthLogHeaderExpandOpenBinding((LinearLayout) rootView, ivExpandable,
          llHeader, tvName, tvUnit, tvValue, unitMeasureIcon);
    }
    // The id is resolved to its resource name only on this failure path, just to build the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
