/*
 * Binds the item_log_book_health_log_content_last layout to typed fields. It has the same icon,
 * time, unit and value views as the plain content row plus a lineBottom view. The inflate
 * overloads inflate without attaching, add the root to the parent when attachToParent is true, and
 * then call bind. bind checks five children in sequence. It throws a NullPointerException naming
 * the first id it cannot find and builds the binding only when every lookup succeeds.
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

public final class ItemLogBookHealthLogContentLastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExpandable;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  private ItemLogBookHealthLogContentLastBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivExpandable, @NonNull View lineBottom, @NonNull TextView tvTime,
      @NonNull TextView tvUnit, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivExpandable = ivExpandable;
    this.lineBottom = lineBottom;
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
  public static ItemLogBookHealthLogContentLastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogBookHealthLogContentLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent can be null for the one-argument overload, and the false flag there keeps addView
    // from being called on null.
    View root = inflater.inflate(R.layout.item_log_book_health_log_content_last, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogBookHealthLogContentLastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_expandable;
      ImageView ivExpandable = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandable == null) {
        break missingId;
      }

      // line_bottom is checked second, right after the icon. If the layout has every other view
      // but lacks this one, the error names line_bottom.
      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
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

      // Constructing the binding needs the root to be a LinearLayout. The cast is the last check,
      // so it runs only after all five lookups succeed.
      return new ItemLogBookHealthLogContentLastBinding((LinearLayout) rootView, ivExpandable,
          lineBottom, tvTime, tvUnit, tvValue);
    }
    // id still holds the failed lookup's resource when control reaches here, and it is turned into
    // a name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
