/*
 * Wraps the item_log_book_health_log_header_expand_close layout so callers reach its six child
 * views through final fields instead of repeated lookups. Either inflate overload builds the view
 * tree and passes it to bind, which resolves each child by id in a fixed order and creates the
 * instance through the private constructor. bind can also be called directly on a view inflated
 * elsewhere. A missing child ends binding with a NullPointerException naming that id, so an
 * instance only exists once every field has been found.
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

public final class ItemLogBookHealthLogHeaderExpandCloseBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to LinearLayout only after every child lookup
   * succeeds, so a root of another type fails with ClassCastException rather than the missing-view
   * error.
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

  private ItemLogBookHealthLogHeaderExpandCloseBinding(@NonNull LinearLayout rootView,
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
  public static ItemLogBookHealthLogHeaderExpandCloseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogBookHealthLogHeaderExpandCloseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_log_book_health_log_header_expand_close, parent, false);
    // The inflater is always told not to attach, so attaching happens here through addView; the
    // parent is still passed above so the root's layout params come from it. Asking to attach with
    // a null parent throws a NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogBookHealthLogHeaderExpandCloseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a null result leaves id holding exactly what the
    // error reports; later views are not checked, e.g. with both tv_name and tv_unit absent the
    // message names tv_name.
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

      return new ItemLogBookHealthLogHeaderExpandCloseBinding((LinearLayout) rootView, ivExpandable,
          llHeader, tvName, tvUnit, tvValue, unitMeasureIcon);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
