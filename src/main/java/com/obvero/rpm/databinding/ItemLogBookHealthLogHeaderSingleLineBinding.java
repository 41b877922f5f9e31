/*
 * Wraps the item_log_book_health_log_header_single_line layout, binding the same name, unit, value
 * and icon views as the expandable headers plus two plain divider views, line_top and line_bottom,
 * and no expand icon. inflate creates the tree and calls bind, which looks up each child by id in
 * a fixed order starting with line_bottom and builds the instance through the private constructor.
 * If any child is absent, bind throws a NullPointerException naming the first missing id instead
 * of returning an object.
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

public final class ItemLogBookHealthLogHeaderSingleLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so the lookup accepts any widget under this id; only View methods are
   * available on it.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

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

  /**
   * Argument order, bottom line before top line, matches the order bind looks them up.
   */
  private ItemLogBookHealthLogHeaderSingleLineBinding(@NonNull LinearLayout rootView,
      @NonNull View lineBottom, @NonNull View lineTop, @NonNull LinearLayout llHeader,
      @NonNull TextView tvName, @NonNull TextView tvUnit, @NonNull TextView tvValue,
      @NonNull ImageView unitMeasureIcon) {
    this.rootView = rootView;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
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
  public static ItemLogBookHealthLogHeaderSingleLineBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogBookHealthLogHeaderSingleLineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_log_book_health_log_header_single_line, parent, false);
    // The parent passed above only supplies layout params because the inflater is told not to
    // attach; attaching with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogBookHealthLogHeaderSingleLineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run from line_bottom to unitMeasureIcon; with line_top and tv_name both absent the
    // error names line_top, because line_top is checked first.
    missingId: {
      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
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

      // The root is cast to LinearLayout only at this point, so a root of another type throws
      // ClassCastException after all seven lookups succeed.
      return new ItemLogBookHealthLogHeaderSingleLineBinding((LinearLayout) rootView, lineBottom,
          lineTop, llHeader, tvName, tvUnit, tvValue, unitMeasureIcon);
    }
    // Converts the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
